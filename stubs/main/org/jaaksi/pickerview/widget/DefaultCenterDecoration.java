// Stand-in for jaaksi pickerview: the lines around a column's centre row. The NumberPicker
// columns here draw their own divider, so only the line width is applied (from Android 10 on);
// the colour and margins are accepted and not drawn.
package org.jaaksi.pickerview.widget;

import android.content.Context;

public class DefaultCenterDecoration {
    float lineWidth = 1;

    public DefaultCenterDecoration(Context context) {
    }

    public DefaultCenterDecoration setLineColor(int lineColor) {
        return this;
    }

    public DefaultCenterDecoration setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public DefaultCenterDecoration setMargin(int left, int top, int right, int bottom) {
        return this;
    }
}
