// Stand-in for jaaksi pickerview: size conversion.
package org.jaaksi.pickerview.util;

import android.content.Context;

public class Util {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
