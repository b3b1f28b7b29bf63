// Stand-in for cn.bingoogolapple:bga-swipebacklayout (not served by any registry): no swipe
// gesture; the setters keep their values and backward()/swipeBackward() finish the activity.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {
    private final Activity mActivity;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
    }

    /** Upstream tracks the activity stack from here; without a swipe gesture nothing is needed. */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    /**
     * These setters ignore their argument and only return this for chaining; the library applies
     * each one to its swipe layout.
     */
    public BGASwipeBackHelper setSwipeBackEnable(boolean swipeBackEnable) {
        return this;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        return this;
    }

    public BGASwipeBackHelper setIsWeChatStyle(boolean isWeChatStyle) {
        return this;
    }

    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean isNeedShowShadow) {
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        return this;
    }

    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean overlap) {
        return this;
    }

    /** Nothing here tracks a drag, so no swipe is ever in progress. */
    public boolean isSliding() {
        return false;
    }

    /** Finishes the activity after a completed swipe. */
    public void swipeBackward() {
        mActivity.finish();
    }

    /** Finishes the activity (back button / back arrow). */
    public void backward() {
        mActivity.finish();
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
