/*
 * Walks the app by touch from the start screen through login, the four main tabs, a brand's
 * detail, the home tab's hot vehicles and the rides screen's style popup. On each screen it checks
 * the controls through usable, which recurses over the view tree and skips hidden branches and
 * pager pages that are off screen. The canned api replies are registered before the touch that
 * leads to the screen needing them. Activities that open are taken in order through follow and
 * nextStarted.
 */
package com.zentevia.man.motor;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.ModiActivity;
import com.zentevia.man.motor.activity.PinPaiDetailActivity;
import com.zentevia.man.motor.activity.StartActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The way in from the start, by touch, on a phone of 360 by 740 dp: on each screen every control
 * that shows has a size, lies on the screen (or is scrolled to) and is reached by a touch.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends AppTest {

    @Test
    public void fromTheStartEveryControlShowsAndTakesATouch() {
        start(StartActivity.class);
        pass(1000);
        Activity login = follow();
        usable(login.getWindow().getDecorView());
        type(login, "et_phone", "13800000007");
        type(login, "et_password", "123456");
        StringBuilder cars = new StringBuilder();
        // Builds nine hot cars with ids "31" to "39". For example, i = 9 gives id "39" and
        // "CB409", which the ninth home card must carry at the end.
        for (int i = 1; i <= 9; i++) {
            cars.append(i == 1 ? "" : ",").append("{\"id\":\"3").append(i).append("\",\"car_information\":\"CB40").append(i).append("\"}");
        }
        // These replies and the login reply must be in place before tv_login is touched, because
        // the main screen follows that touch.
        api.reply("home_brcardata", reply("{\"hotcar_list\":[" + cars + "]}"));
        StringBuilder rentals = new StringBuilder();
        // Twelve rental cards with ids "21" to "212", matching the count asserted on the nearby
        // list.
        for (int i = 1; i <= 12; i++) {
            rentals.append(i == 1 ? "" : ",").append(RentTest.card("2" + i, "1"));
        }
        api.reply("indexpaixu", reply("[" + rentals + "]"));
        api.reply("login", reply("{\"token\":\"t7\",\"uid\":\"7\",\"phone\":\"13800000007\"}"));
        touch(view(login, "tv_login"));
        MainActivity main = (MainActivity) follow();
        // Registered before the tabs are touched, so the 车型 tab has the Honda brand to show.
        api.reply("homepage_car", reply("{\"model_homepage_data\":[],\"vehicle_homepage_data\":[{\"id\":\"5\",\"vehicle_name\":\"Honda\"}]}"));
        for (String tab : new String[]{"ll_fg2", "ll_fg4", "ll_fg3"}) {
            touch(view(main, tab));
            usable(main.getWindow().getDecorView());
            if (tab.equals("ll_fg2")) {
                // the rentals nearby scroll under a finger
                ListView nearby = (ListView) view(main, "listView");
                assertEquals(12, nearby.getCount());
                drag(nearby);
                assertTrue("the rental list does not scroll",
                        nearby.getFirstVisiblePosition() > 0 || nearby.getChildAt(0).getTop() < 0);
            }
        }
        // a hot brand of the 车型 tab shows its name under its logo, and a touch opens the brand
        View brand = RentTest.entry(main, "Honda");
        assertTrue("the brand's name is 0 px", brand.getWidth() > 0);
        // The click sits on the brand name's grandparent, not on the name itself.
        touch((View) brand.getParent().getParent());
        assertEquals(PinPaiDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        touch(view(main, "ll_fg1"));
        usable(main.getWindow().getDecorView());
        // the home tab's hot vehicles: the last of nine, below the first screen, takes a touch
        touch(((ViewGroup) view(main, "recyclerView_car")).getChildAt(8));
        assertEquals("39", nextStarted().getStringExtra("id"));

        touch(view(main, "ll_modi"));
        ModiActivity rides = (ModiActivity) follow();
        usable(rides.getWindow().getDecorView());
        touch(view(rides, "tv_car_type"));
        View styles = RentTest.popup();
        GridView grid = (GridView) styles.findViewById(R.id.grid_view);
        reachable(grid);
        // Touches the second style in the grid, whose label must then show in tv_car_type.
        touch(grid.getChildAt(1));
        assertEquals("踏板", text(rides, "tv_car_type"));
    }

    /** Touch-checks each control that shows, but not those on a page of a pager that is not shown. */
    private static void usable(View view) {
        // A view that is invisible or gone hides its whole subtree, so nothing below it is
        // checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only controls with an id and a click listener are touch-checked.
        if (view.hasOnClickListeners() && view.getId() != View.NO_ID && !onHiddenPage(view)) {
            reachable(view);
        }
        // Rows of lists and grids are not walked; those views are checked by the test's own steps.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                usable(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Drags a finger 300 px up from the middle of the view. */
    private static void drag(View view) {
        int[] at = reachable(view);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // Events run one down, then ten moves of 30 px up at 10 ms steps, then an up 300 px above
        // the start at 110 ms.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, at[0], at[1] - i * 30, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, at[0], at[1] - 300, 0));
        pass(1000);
    }

    private static boolean onHiddenPage(View view) {
        // Climbs until a view's parent is a ViewPager; that view is the page.
        for (View page = view; page.getParent() instanceof View; page = (View) page.getParent()) {
            if (page.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) page.getParent();
                // A page is hidden when it lies wholly outside the pager's scrolled window. With
                // width 720 and scrollX 720, a page spanning 0 to 720 has right 720 <= 720, so it
                // is hidden.
                return page.getRight() <= pager.getScrollX() || page.getLeft() >= pager.getScrollX() + pager.getWidth();
            }
        }
        // A view with no pager above it is never on a hidden page.
        return false;
    }
}
