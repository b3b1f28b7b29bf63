/*
 * Robolectric tests of the start screen and the main screen. Each test sets up a session or leaves
 * it out, queues api replies, starts an activity and calls pass(1000) before follow(). It then
 * checks which screen opened, what the adg request carried and what was stored.
 */
package com.zentevia.man.motor;

import android.app.Activity;

import com.zentevia.man.motor.activity.LoginActivity;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.StartActivity;
import com.zentevia.man.motor.fragment.FragmentNewHome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start goes on to sign-in, or with a session to the home tab, and keeps the ad switches. */
public class StartTest extends AppTest {

    @Test
    public void withoutSessionStartOpensLogin() {
        // No signedIn call here, so the start screen runs without a session.
        start(StartActivity.class);
        pass(1000);
        Activity next = follow();
        assertTrue(next instanceof LoginActivity);
    }

    @Test
    public void withSessionStartOpensHomeTabAndStoresAdSwitches() {
        signedIn("7", "13800000007");
        // The adg reply carries five ad switches; kaiping_kg is 1 in it and is read back as a
        // stored value below.
        api.reply("adg", reply("{\"shouye_kg\":1,\"moyouquan_kg\":0,\"kaiping_kg\":1,\"motuocheliebiao_kg\":0,\"liuyan_kg\":1}"));
        start(StartActivity.class);
        // Both checks run before pass(1000), so the switch request with the signed-in uid and the
        // stored kaiping_kg are done during start itself.
        assertEquals("7", api.last("adg").form.get("uid"));
        assertEquals(1, get("kaiping_kg", 0));
        pass(1000);
        // The cast fails if the start screen opened anything other than MainActivity.
        MainActivity main = (MainActivity) follow();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0") instanceof FragmentNewHome);
    }

    @Test
    public void homeIsRestoredWhenOnlyItsTabWasShown() {
        signedIn("7", "13800000007");
        // setup() takes MainActivity through create, start, resume and visible. recreate() then
        // destroys and rebuilds it, so the final lookup sees the fragment that came back after
        // recreation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        controller.recreate();
        settle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("0") instanceof FragmentNewHome);
    }
}
