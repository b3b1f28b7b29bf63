// Stand-in for bigkoo Android-PickerView 4.x: the bottom dialog the pickers share, with a
// cancel / title / confirm bar above a row of NumberPicker columns.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final LinearLayout mWheels;
    protected View clickView;
    private final ViewGroup contentContainer;
    private final Dialog mDialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        Context context = pickerOptions.context;
        FrameLayout dialogView = new FrameLayout(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        dialogView.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentContainer = container;

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", pickerOptions.textColorCancel, pickerOptions.textSizeSubmitCancel);
        TextView title = barText(context, pickerOptions.textContentTitle, Color.BLACK, pickerOptions.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, "确定", pickerOptions.textColorConfirm, pickerOptions.textSizeSubmitCancel);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        container.addView(bar);

        mWheels = new LinearLayout(context);
        container.addView(mWheels);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(dialogView);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                mDialog.dismiss();
            }
        });
    }

    /** Reports the current choice to the builder's listener. */
    protected abstract void returnData();

    /** The dialog the picker shows in; null unless the builder asked for isDialog(true). */
    public Dialog getDialog() {
        return mPickerOptions.isDialog ? mDialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /** Shows the picker; v is handed back to the listener. */
    public void show(View v) {
        clickView = v;
        // Always opens the Dialog, whatever isDialog says; the library uses a dialog only for
        // isDialog(true) and otherwise adds the picker to the activity's decor view, where
        // getDialog still gives null.
        mDialog.show();
    }

    /** Adds a column to the wheel row, styled with the content text size and centre colour. */
    protected NumberPicker addColumn(NumberPicker.OnValueChangeListener listener) {
        NumberPicker column = new NumberPicker(mPickerOptions.context);
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 NumberPicker has no text colour or size setters, so textColorCenter and
        // textSizeContent go unused there, unlike the library, whose wheels always apply them.
        if (Build.VERSION.SDK_INT >= 29) {
            column.setTextColor(mPickerOptions.textColorCenter);
            column.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                    mPickerOptions.context.getResources().getDisplayMetrics()));
        }
        column.setOnValueChangedListener(listener);
        mWheels.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    /** Puts the given texts into a column (one empty row when there are none). */
    protected static void setTexts(NumberPicker column, List<String> texts) {
        String[] values = texts.isEmpty() ? new String[]{""} : texts.toArray(new String[0]);
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(values.length - 1);
        column.setDisplayedValues(values);
    }

    private static TextView barText(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }
}
