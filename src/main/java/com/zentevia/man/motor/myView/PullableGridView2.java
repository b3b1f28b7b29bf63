package com.zentevia.man.motor.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A picture grid as tall as all its cells (it sits inside scrolling pages), that tells a
 * pull-to-refresh parent when it may pull: when empty, or scrolled to the top (down) or to the
 * bottom (up).
 */
public class PullableGridView2 extends GridView implements Pullable {

    public PullableGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same as MyListView: a huge AT_MOST height makes every cell count toward the grid's
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean canPullDown() {
        // With no data or no laid-out cells, pulling is allowed both ways.
        if (getCount() == 0 || getChildCount() == 0) {
            return true;
        }
        // A top at 0 or below means the first row is fully shown.
        return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0;
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0 || getChildCount() == 0) {
            return true;
        }
        // Children are indexed from the first visible position, so this is the last visible cell.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getLastVisiblePosition() == getCount() - 1 && last != null && last.getBottom() <= getMeasuredHeight();
    }
}
