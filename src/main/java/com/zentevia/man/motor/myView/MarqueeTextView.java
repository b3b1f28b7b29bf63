package com.zentevia.man.motor.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zentevia.man.motor.entity.Motor;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice ticker: shows the notices' text one at a time, moving to the next every few seconds
 * while it is on screen. getPos() is the index of the notice shown, for the click listener.
 */
public class MarqueeTextView extends TextView {

    private static final long INTERVAL = 3000;

    private final List<Motor> notes = new ArrayList<>();
    private int pos;
    private boolean attached;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one notice or none there is nothing to rotate. schedule() then posts nothing,
            // so the loop stops until a longer list arrives.
            if (notes.size() > 1) {
                pos = (pos + 1) % notes.size();
                showCurrent();
            }
            schedule();
        }
    };

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    /**
     * Starts over at the first notice; a click on the ticker goes to listener.
     */
    public void setTextArraysAndClickListener(List<Motor> list, MarqueeTextViewClickListener listener) {
        notes.clear();
        if (list != null) {
            notes.addAll(list);
        }
        // pos goes back to 0 on every new list, so get(pos) in showCurrent stays in range even
        // when the list shrinks. An empty or null list shows empty text.
        pos = 0;
        showCurrent();
        setOnClickListener(listener);
        schedule();
    }

    public int getPos() {
        return pos;
    }

    private void showCurrent() {
        setText(notes.isEmpty() ? "" : notes.get(pos).getContent());
    }

    private void schedule() {
        // Removing first keeps at most one tick pending, so repeated calls (new list, reattach)
        // never speed up the 3-second rotation.
        removeCallbacks(next);
        if (attached && notes.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ticks stop while off screen, and onAttachedToWindow starts them again.
        attached = false;
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
