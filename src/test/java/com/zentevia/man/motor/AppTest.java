package com.zentevia.man.motor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentevia.man.motor.util.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one API stand-in per sandbox, which the base-address settings point at
 * before the app reads them, and the steps a user takes (start a screen, let replies arrive, tap,
 * follow to the next screen).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final ApiStandIn api = startApi(System.getProperty("launch.data"));

    private static ApiStandIn startApi(String dataDir) {
        try {
            ApiStandIn server = new ApiStandIn(dataDir == null || dataDir.isEmpty() ? null : new File(dataDir));
            pointSettingsAt(server);
            return server;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points the app's base-address settings at this stand-in. */
    protected static void pointSettingsAt(ApiStandIn server) {
        System.setProperty("motor.api.base", server.base() + "api/");
        System.setProperty("motor.oss.endpoint", server.base());
    }

    /**
     * A new test: no replies given yet, the settings point at this sandbox's stand-in (a test in
     * another sandbox, such as one with native graphics, started its own), and the user has
     * allowed location, camera and storage.
     */
    @Before
    public void allowPermissions() {
        api.reset();
        pointSettingsAt(api);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs what is still posted, such as ButterKnife's re-enabling of clicks after a click, whose
     * flag is static and would otherwise swallow the clicks of the tests that follow.
     */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a session under the keys LoginActivity writes. */
    protected static void signedIn(String uid, String phone) {
        put("access_token", "token-" + uid);
        put("user_id", uid);
        put("user_phone", phone);
    }

    protected static void put(String key, Object value) {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), key, value);
    }

    protected static Object get(String key, Object def) {
        return SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), key, def);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until every request has had its reply handed to its callback. */
    protected static void settle() {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("replies did not arrive");
    }

    /** Lets this much time pass on the main looper (delayed posts run). */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    protected static void click(Activity activity, String id) {
        View view = view(activity, id);
        if (!view.performClick()) {
            throw new AssertionError(id + " has no click listener");
        }
        settle();
    }

    /** Touches the middle of the view as a finger would, once reachable() has found it. */
    protected static void touch(View view) {
        int[] point = reachable(view);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        pass(500);
    }

    /**
     * Scrolls the view into sight and gives the point of its window where a finger touches its
     * middle; fails when it is 0 px, off the window, or another view takes the touch.
     */
    static int[] reachable(View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        View root = view.getRootView();
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView) {
                int[] at = new int[2];
                int[] from = new int[2];
                view.getLocationInWindow(at);
                parent.getLocationInWindow(from);
                parent.scrollBy(at[0] - from[0] + (view.getWidth() - parent.getWidth()) / 2,
                        at[1] - from[1] + (view.getHeight() - parent.getHeight()) / 2);
            }
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.isShown()) {
            throw new AssertionError(name + " is 0 px or hidden");
        }
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(name + " is off the screen at " + x + "," + y);
        }
        View target = touched(root, x, y);
        boolean reached = false;
        for (View v = target; v != null && !reached; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            reached = v == view;
        }
        if (!reached && !(target instanceof AbsListView && view.getParent() == target)) {
            throw new AssertionError(name + " is not reached by a touch: " + target + " takes it");
        }
        return new int[]{x, y};
    }

    /** The view that takes a touch at this point of the window: the topmost that handles touches. */
    static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View target = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (target != null) {
                    return target;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() || view instanceof AbsListView ? view : null;
    }

    protected static void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    protected static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    protected static View view(Activity activity, String id) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        View view = activity.findViewById(res);
        if (view == null) {
            throw new AssertionError("no view " + id + " in " + activity.getClass().getSimpleName());
        }
        return view;
    }

    /** The Intent of the next screen the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen that the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity follow() {
        Intent intent = nextStarted();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        try {
            return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String reply(Object data) {
        return "{\"code\":200,\"msg\":\"success\",\"data\":" + data + "}";
    }
}
