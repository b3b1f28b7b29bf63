// Stand-in for bigkoo Android-PickerView 4.x: called each time a TimePickerView column is turned.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
