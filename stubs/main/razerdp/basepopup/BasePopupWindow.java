// Stand-in for com.github.razerdp:BasePopup 2.x (not served by any registry): shows the content
// view that onCreateContentView() builds (called from this constructor, before the subclass's
// own constructor body runs) over a backdrop in an android.widget.PopupWindow.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private static final int DEFAULT_BACKGROUND_COLOR = 0x8f000000;

    private final Context mContext;
    private final FrameLayout mContainer;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private boolean mFullScreen;
    private boolean mDismissWhenTouchOutside = true;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundDrawable(new ColorDrawable(DEFAULT_BACKGROUND_COLOR));
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDismissWhenTouchOutside) {
                    dismiss();
                }
            }
        });
        mContentView = onCreateContentView();
        if (mContentView != null) {
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            FrameLayout.LayoutParams flp = lp == null
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : lp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) lp : new FrameLayout.LayoutParams(lp);
            if (flp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                flp.gravity = Gravity.CENTER;
            }
            // Touches on the content do not reach the backdrop, so only outside touches dismiss.
            mContentView.setClickable(true);
            mContainer.addView(mContentView, flp);
        }
        mPopupWindow = new PopupWindow(mContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public abstract View onCreateContentView();

    protected abstract Animation onCreateShowAnimation();

    protected abstract Animation onCreateDismissAnimation();

    public Context getContext() {
        return mContext;
    }

    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(mContext).inflate(layoutId, mContainer, false);
    }

    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    public void showPopupWindow() {
        tryToShow(null);
    }

    public void showPopupWindow(int anchorViewId) {
        Activity activity = getActivity();
        tryToShow(activity == null ? null : activity.findViewById(anchorViewId));
    }

    public void showPopupWindow(View anchorView) {
        tryToShow(anchorView);
    }

    /** With an anchor the popup drops down below it; without one it covers the activity window. */
    private void tryToShow(final View anchor) {
        if (isShowing()) {
            return;
        }
        final View parent;
        if (anchor != null) {
            parent = anchor;
        } else {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            parent = activity.getWindow().getDecorView();
        }
        if (parent.getWindowToken() == null) {
            // Not attached yet (e.g. shown from onCreate): show once the window is there.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    if (parent.getWindowToken() != null) {
                        tryToShow(anchor);
                    }
                }
            });
            return;
        }
        mPopupWindow.setClippingEnabled(!mFullScreen);
        if (anchor != null) {
            mPopupWindow.showAsDropDown(anchor);
        } else {
            mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
        Animation showAnimation = onCreateShowAnimation();
        if (showAnimation != null && mContentView != null) {
            mContentView.startAnimation(showAnimation);
        }
    }

    /**
     * Closes the popup at once: this stub never calls onCreateDismissAnimation(), unlike
     * BasePopup, which plays the dismiss animation before the popup goes.
     */
    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        mDismissWhenTouchOutside = dismissWhenTouchOutside;
        return this;
    }

    /** Full screen: the popup may also cover the status bar. */
    public BasePopupWindow setPopupWindowFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    /** Ignored: the backdrop always covers the whole popup. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        return this;
    }

    public BasePopupWindow setBackground(int drawableResId) {
        if (drawableResId == 0) {
            return setBackground((Drawable) null);
        }
        return setBackground(mContext.getResources().getDrawable(drawableResId));
    }

    public BasePopupWindow setBackground(Drawable background) {
        mContainer.setBackgroundDrawable(background);
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        return setBackground(new ColorDrawable(color));
    }

    protected Animation getDefaultScaleAnimation() {
        return getDefaultScaleAnimation(true);
    }

    protected Animation getDefaultScaleAnimation(boolean in) {
        float from = in ? 0f : 1f;
        float to = in ? 1f : 0f;
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    /** fromY / toY are fractions of the parent's height (1 = one full height down). */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int durationMillis) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(durationMillis);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    private Activity getActivity() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
