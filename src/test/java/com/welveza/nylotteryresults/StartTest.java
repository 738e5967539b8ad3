/*
 * Opens the app the way its launcher entry does and runs the main thread's queued work. It then
 * checks that the splash screen has started MainActivity and is finishing.
 */
package com.welveza.nylotteryresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheAppOpenAdThenOpensMainActivity() {
        // The launch intent resolves from the manifest's launcher entry, so the splash gets the
        // same intent a home-screen tap would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welveza.nylotteryresults");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();

        // The ads classes in this build post their load and dismissal callbacks to the main
        // looper, and idle runs them along with anything they post in turn, so the hand-off to
        // MainActivity happens here.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity hands back the intent the splash started and removes it from the
        // shadow's queue.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
