// Stand-in for jaaksi pickerview: date arithmetic.
package org.jaaksi.pickerview.util;

import java.util.Calendar;

public class DateUtil {
    /** Calendar days from the day of eDate to the day of sDate (1 when sDate is tomorrow). */
    public static int getDayOffset(long sDate, long eDate) {
        return (int) Math.round((startOfDay(sDate) - startOfDay(eDate)) / 86400000d);
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
