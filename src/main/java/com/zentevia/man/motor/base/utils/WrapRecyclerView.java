package com.zentevia.man.motor.base.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the list screens.
 */
public class WrapRecyclerView extends RecyclerView {

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Most list screens hand over their adapter without a layout manager: they get a vertical list.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A layout manager already set, in code or from XML attributes, is kept. Only a missing
        // one is supplied.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        super.setAdapter(adapter);
    }
}
