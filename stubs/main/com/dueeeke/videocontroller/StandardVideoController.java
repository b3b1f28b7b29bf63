// Stand-in for dkplayer's StandardVideoController: an overlay laid over the VideoView that shows
// the title; VideoView makes a tap on it pause or resume playback.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StandardVideoController extends FrameLayout {

    public StandardVideoController(Context context) {
        super(context);
    }

    /**
     * Ignores isLive, which in dkplayer selects live controls.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }
}
