// Stand-in for bigkoo Android-PickerView 4.x: a date/time picker with one column for each field
// setType turns on (year, month, day, hour, minute, second). It starts on today at 00:00:00, and
// fields without a column keep that value.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final NumberPicker[] mColumns = new NumberPicker[6];
    private final int[] mValues = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            // Hour, minute and second start at 0 here, whereas the library starts every column on
            // the current time when no date is set.
            mValues[i] = i < 3 ? today.get(FIELDS[i]) + (i == 1 ? 1 : 0) : 0;
            if (i < pickerOptions.type.length && pickerOptions.type[i]) {
                final int field = i;
                mColumns[i] = addColumn(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        mValues[field] = newVal;
                        updateDays();
                        if (mPickerOptions.timeSelectChangeListener != null) {
                            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
                        }
                    }
                });
                mColumns[i].setMinValue(MIN[i]);
                mColumns[i].setMaxValue(MAX[i]);
                mColumns[i].setValue(mValues[i]);
            }
        }
        updateDays();
    }

    /** Keeps the day within the chosen month. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mValues[0], mValues[1] - 1, 1);
        int maxDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        mValues[2] = Math.min(mValues[2], maxDay);
        if (mColumns[2] != null) {
            mColumns[2].setMaxValue(maxDay);
            mColumns[2].setValue(mValues[2]);
        }
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
        return c.getTime();
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }
}
