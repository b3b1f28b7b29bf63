// Stand-in for jaaksi pickerview: the base of the pickers, with the hook that styles each column.
package org.jaaksi.pickerview.picker;

import android.widget.LinearLayout;

import org.jaaksi.pickerview.widget.PickerView;

public abstract class BasePicker {

    /** Called for each column before it is added, with the layout params it will get. */
    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }
}
