// Stand-in for dkplayer 3.x VideoView: plays the url through android.widget.VideoView and reports
// dkplayer's play-state numbers (STATE_PLAYING = 3, ...) to the state listeners.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private final android.widget.VideoView mPlayer;
    private final List<OnStateChangeListener> mListeners = new ArrayList<>();
    private View mController;
    private String mUrl;
    private int mState = STATE_IDLE;
    private boolean mWantPlay;
    private int[] mVideoSize = {0, 0};

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayer = new android.widget.VideoView(context);
        addView(mPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoSize = new int[]{mp.getVideoWidth(), mp.getVideoHeight()};
                setState(STATE_PREPARED);
                if (mWantPlay) {
                    setState(STATE_PLAYING);
                }
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mWantPlay = false;
                setState(STATE_PLAYBACK_COMPLETED);
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mWantPlay = false;
                setState(STATE_ERROR);
                return true;
            }
        });
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(StandardVideoController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // A single tap pauses or resumes here; in dkplayer's standard controller a single tap
            // shows or hides the controls and a double tap toggles playback.
            controller.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mState == STATE_PLAYING) {
                        pause();
                    } else {
                        start();
                    }
                }
            });
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        if (mState == STATE_IDLE || mState == STATE_ERROR || mState == STATE_PLAYBACK_COMPLETED) {
            if (TextUtils.isEmpty(mUrl)) {
                return;
            }
            mWantPlay = true;
            setState(STATE_PREPARING);
            mPlayer.setVideoURI(Uri.parse(mUrl));
            mPlayer.start();
        } else if (mState == STATE_PREPARED || mState == STATE_PAUSED) {
            mWantPlay = true;
            mPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        mWantPlay = false;
        if (mState == STATE_PLAYING || mState == STATE_PREPARING) {
            mPlayer.pause();
            if (mState == STATE_PLAYING) {
                setState(STATE_PAUSED);
            }
        }
    }

    public void resume() {
        if (mState == STATE_PREPARED || mState == STATE_PAUSED) {
            start();
        }
    }

    public void release() {
        mWantPlay = false;
        mPlayer.stopPlayback();
        setState(STATE_IDLE);
    }

    /** Nothing is shown full screen here, so the back key is never used up by the player. */
    public boolean onBackPressed() {
        return false;
    }

    public int[] getVideoSize() {
        return mVideoSize.clone();
    }

    private void setState(int state) {
        mState = state;
        for (OnStateChangeListener listener : new ArrayList<>(mListeners)) {
            // Only onPlayStateChanged is called; this stub never calls onPlayerStateChanged, which
            // dkplayer uses for switches between normal, full-screen and small-window modes.
            listener.onPlayStateChanged(state);
        }
    }

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}
