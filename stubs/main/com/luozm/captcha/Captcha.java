// Stand-in for luozm slider Captcha: the picture over a slider bar. Dragging the slider to the end
// passes (onAccess with the drag time in ms); letting go earlier counts a failure (onFailed), and
// the failure that reaches the maximum calls onMaxFailed and locks the bar until setBitmap.
// The text each listener call returns is shown under the picture.
package com.luozm.captcha;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class Captcha extends LinearLayout {
    private final ImageView mImage;
    private final TextView mInfo;
    private final SeekBar mSeekBar;
    private CaptchaListener mListener;
    private int mMaxFailedCount = 3;
    private int mFailCount;
    private long mStartTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mImage = new ImageView(context);
        mImage.setAdjustViewBounds(true);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mInfo = new TextView(context);
        mInfo.setGravity(Gravity.CENTER);
        addView(mInfo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(100);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Passes whenever the bar reaches the end; the library's captcha instead checks
                // that the puzzle piece lines up with its gap.
                if (seekBar.getProgress() >= seekBar.getMax()) {
                    seekBar.setEnabled(false);
                    if (mListener != null) {
                        mInfo.setText(mListener.onAccess(SystemClock.uptimeMillis() - mStartTime));
                    }
                } else {
                    onFailed();
                }
            }
        });
    }

    private void onFailed() {
        mFailCount = mFailCount > mMaxFailedCount ? mMaxFailedCount : mFailCount + 1;
        mSeekBar.setProgress(0);
        if (mFailCount == mMaxFailedCount) {
            mSeekBar.setEnabled(false);
        }
        if (mListener != null) {
            mInfo.setText(mFailCount == mMaxFailedCount ? mListener.onMaxFailed() : mListener.onFailed(mFailCount));
        }
    }

    /** Shows a new picture and puts the slider back at the start. */
    public void setBitmap(int drawableId) {
        mImage.setImageResource(drawableId);
        mSeekBar.setProgress(0);
        mSeekBar.setEnabled(true);
        mInfo.setText("");
    }

    public void setMaxFailedCount(int maxFailedCount) {
        mMaxFailedCount = maxFailedCount;
    }

    public void setCaptchaListener(CaptchaListener listener) {
        mListener = listener;
    }

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();
    }
}
