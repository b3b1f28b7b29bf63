// Stand-in for cn.addapp.pickers' SinglePicker: a dialog with one NumberPicker column over the
// items (and the label beside it); turning it calls onWheeled, confirming calls onItemPicked.
// Wheel mode and weights only shape the original's layout and change nothing here.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

import java.util.List;

public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private boolean canLoop = true;
    private boolean lineVisible = true;
    private int textSize = 16;
    private int selectedIndex;
    private String label = "";
    private int selectedTextColor = 0xFF0288CE;
    private OnSingleWheelListener onSingleWheelListener;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWeightEnable(boolean weightEnable) {
    }

    public void setWeightWidth(float weightWidth) {
    }

    /** The text colour of the column (NumberPicker draws every row in it, from Android 10 on). */
    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * Ignored here: the one colour from setSelectedTextColor is used for every row, while the
     * library gives unselected rows their own colour.
     */
    public void setUnSelectedTextColor(int unSelectedTextColor) {
    }

    public void setOnSingleWheelListener(OnSingleWheelListener onSingleWheelListener) {
        this.onSingleWheelListener = onSingleWheelListener;
    }

    public void setOnItemPickListener(OnItemPickListener<T> onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    public void show() {
        if (items == null || items.isEmpty()) {
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        final NumberPicker column = new NumberPicker(activity);
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setValue(Math.max(0, Math.min(selectedIndex, texts.length - 1)));
        column.setWrapSelectorWheel(canLoop);
        // Below API 29 the colour, text size and hidden divider are not applied at all, since
        // NumberPicker has no setters for them there; the library's own wheel applies them on any
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            column.setTextColor(selectedTextColor);
            column.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
            if (!lineVisible) {
                column.setSelectionDividerHeight(0);
            }
        }
        column.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onSingleWheelListener != null) {
                    onSingleWheelListener.onWheeled(newVal, picker.getDisplayedValues()[newVal]);
                }
            }
        });
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        row.addView(column);
        TextView labelView = new TextView(activity);
        labelView.setText(label);
        row.addView(labelView);
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = column.getValue();
                        if (onItemPickListener != null) {
                            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
                        }
                    }
                })
                .show();
    }
}
