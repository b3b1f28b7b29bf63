// Stand-in for jaaksi pickerview: one scrolling column of a picker, here an android NumberPicker.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

public class PickerView extends android.widget.NumberPicker {

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterDecoration(DefaultCenterDecoration centerDecoration) {
        if (Build.VERSION.SDK_INT >= 29) {
            setSelectionDividerHeight(Math.max(1, Math.round(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, centerDecoration.lineWidth, getResources().getDisplayMetrics()))));
        }
    }

    /** Text sizes in dp of the outer rows and of the centre row (the centre size is used for all). */
    public void setTextSize(int minText, int maxText) {
        // Before Android 10, this method and setColor change nothing here; the library's
        // PickerView applies both on any version.
        if (Build.VERSION.SDK_INT >= 29) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxText, getResources().getDisplayMetrics()));
        }
    }

    /** Colours of the centre row and of the outer rows (the centre colour is used for all). */
    public void setColor(int centerColor, int outColor) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(centerColor);
        }
    }
}
