// Stand-in for jaaksi pickerview's TimePicker, for the mixed types: a dialog with a day column
// (TYPE_MIXED_DATE, 32) and a time-of-day column (TYPE_MIXED_TIME, 64) in steps of the minute
// offset, both kept inside the range date; confirming reports the chosen moment.
package org.jaaksi.pickerview.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.jaaksi.pickerview.widget.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePicker extends BasePicker {
    private static final int TYPE_MIXED_DATE = 0x20;
    private static final int TYPE_MIXED_TIME = 0x40;

    private final Builder mBuilder;
    private final AlertDialog mDialog;
    private final PickerView mDateView;
    private final PickerView mTimeView;
    private final List<Long> mDays = new ArrayList<>();
    private final List<Long> mTimes = new ArrayList<>();
    private long mSelected;

    private TimePicker(Builder builder) {
        mBuilder = builder;
        LinearLayout row = new LinearLayout(builder.context);
        // Only the two mixed bits are read, so the library's separate year, month, day, hour and
        // minute types get no column in this stub.
        mDateView = (builder.type & TYPE_MIXED_DATE) != 0 ? addColumn(row) : null;
        mTimeView = (builder.type & TYPE_MIXED_TIME) != 0 ? addColumn(row) : null;
        mDialog = new AlertDialog.Builder(builder.context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!mTimes.isEmpty() && mBuilder.listener != null) {
                            mBuilder.listener.onTimeSelect(TimePicker.this, new Date(selectedTime()));
                        }
                    }
                })
                .create();
        mSelected = builder.startDate;
        fillDays();
    }

    private PickerView addColumn(LinearLayout row) {
        PickerView column = new PickerView(mBuilder.context);
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (mBuilder.interceptor != null) {
            mBuilder.interceptor.intercept(column, params);
        }
        column.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mSelected = selectedTime();
                if (picker == mDateView) {
                    fillTimes();
                }
            }
        });
        row.addView(column, params);
        return column;
    }

    public void setSelectedDate(long millis) {
        mSelected = millis;
        fillDays();
    }

    public void show() {
        mDialog.show();
    }

    private long selectedTime() {
        if (mTimes.isEmpty()) {
            return mSelected;
        }
        return mTimes.get(mTimeView == null ? 0 : mTimeView.getValue());
    }

    private boolean inRange(long time) {
        return time >= mBuilder.startDate && (mBuilder.containsEndDate ? time <= mBuilder.endDate : time < mBuilder.endDate);
    }

    /** The days holding at least one time in range, and the one holding the selected time. */
    private void fillDays() {
        mDays.clear();
        Calendar day = startOfDay(mBuilder.startDate);
        while (day.getTimeInMillis() <= mBuilder.endDate) {
            if (!timesOf(day.getTimeInMillis()).isEmpty()) {
                mDays.add(day.getTimeInMillis());
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        long selectedDay = startOfDay(mSelected).getTimeInMillis();
        int index = 0;
        while (index < mDays.size() - 1 && mDays.get(index) < selectedDay) {
            index++;
        }
        if (mDateView != null) {
            setTexts(mDateView, mDays, TYPE_MIXED_DATE);
            mDateView.setValue(index);
        }
        fillTimes();
    }

    /** The times of the chosen day; keeps the selected time, else the first one after it. */
    private void fillTimes() {
        mTimes.clear();
        if (!mDays.isEmpty()) {
            mTimes.addAll(timesOf(mDays.get(mDateView == null ? 0 : mDateView.getValue())));
        }
        int index = 0;
        while (index < mTimes.size() - 1 && mTimes.get(index) < mSelected) {
            index++;
        }
        if (mTimeView != null) {
            setTexts(mTimeView, mTimes, TYPE_MIXED_TIME);
            mTimeView.setValue(index);
        }
    }

    private List<Long> timesOf(long dayStart) {
        List<Long> times = new ArrayList<>();
        int step = Math.max(1, mBuilder.timeMinuteOffset);
        Calendar c = startOfDay(dayStart);
        for (int minute = 0; minute < 24 * 60; minute += step) {
            c.set(Calendar.HOUR_OF_DAY, minute / 60);
            c.set(Calendar.MINUTE, minute % 60);
            if (inRange(c.getTimeInMillis())) {
                times.add(c.getTimeInMillis());
            }
        }
        return times;
    }

    private void setTexts(PickerView column, List<Long> values, int type) {
        String[] texts = new String[Math.max(1, values.size())];
        texts[0] = "";
        for (int i = 0; i < values.size(); i++) {
            texts[i] = String.valueOf(mBuilder.formatter.format(this, type, i, values.get(i)));
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
    }

    private static Calendar startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    /** Turns a column value into its text; time is the moment the row stands for. */
    public interface Formatter {
        CharSequence format(TimePicker picker, int type, int position, long time);
    }

    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(TimePicker picker, int type, int position, long time) {
            if (type == TYPE_MIXED_DATE) {
                return new SimpleDateFormat("MM月dd日 E").format(time);
            }
            return new SimpleDateFormat("HH:mm").format(time);
        }
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private boolean containsEndDate = true;
        private int timeMinuteOffset = 1;
        private long startDate = System.currentTimeMillis();
        private long endDate = startDate + 1000L * 60 * 60 * 24 * 365;
        private Formatter formatter = new DefaultFormatter();
        private Interceptor interceptor;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setContainsEndDate(boolean containsEndDate) {
            this.containsEndDate = containsEndDate;
            return this;
        }

        public Builder setTimeMinuteOffset(int timeMinuteOffset) {
            this.timeMinuteOffset = timeMinuteOffset;
            return this;
        }

        public Builder setRangDate(long startDate, long endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
