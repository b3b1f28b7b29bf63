package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that measures all of its rows, so a picture grid with wrap_content height shows every cell
 * inside a ScrollView; the grid itself does not scroll and leaves scrolling to the page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * With a vertical orientation, spanCount is the number of cells per row.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        // GridLayoutManager measures every child when the RecyclerView wraps its content.
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false hands vertical drags to the enclosing scroll view.
        return false;
    }
}
