/*
 * Opens every activity the manifest declares except the splash and checks the bottom banner
 * container of each. It must hold exactly one AdView, as wide as the display and 50 dp high. A
 * TestApi runs for the whole loop with no replies set, so any screen's request gets a 404 and its
 * loading dialog can close.
 */
package com.welveza.nylotteryresults.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.welveza.nylotteryresults.MainActivity;
import com.welveza.nylotteryresults.R;
import com.welveza.nylotteryresults.SplashActivity;
import com.welveza.nylotteryresults.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdControlTest {

    @Test
    public void everyScreenShowsAnAdaptiveBannerAtTheBottom() throws Exception {
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.welveza.nylotteryresults", PackageManager.GET_ACTIVITIES).activities;
        // Adding or removing an activity in the manifest changes this count, so the test fails
        // until the number is updated.
        assertEquals(16, screens.length);
        // With no replies registered, every API path answers 404; try-with-resources stops the
        // server on port 80 when the loop ends.
        try (TestApi api = new TestApi()) {
            for (ActivityInfo screen : screens) {
                Class<? extends Activity> type = Class.forName(screen.name).asSubclass(Activity.class);
                if (type == SplashActivity.class) {
                    continue;
                }
                Activity activity;
                if (type == MainActivity.class) {
                    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
                    // The package check throws after the banner is set.
                    assertThrows(RuntimeException.class, controller::create);
                    // get() still returns the instance whose create threw, so its views set up
                    // before the throw can be inspected.
                    activity = controller.get();
                } else {
                    activity = Robolectric.setupActivity(type);
                    // Screens with an rv list request data; awaitReply waits until the progress
                    // dialog has closed or changed type before the banner is read.
                    if (activity.findViewById(R.id.rv) != null) {
                        TestApi.awaitReply();
                    }
                }
                ViewGroup banner = activity.findViewById(R.id.banner_container);
                // The screen's class name is the failure message, so a failing assertion names the
                // screen.
                assertEquals(screen.name, 1, banner.getChildCount());
                View adView = banner.getChildAt(0);
                assertEquals(AdView.class, adView.getClass());
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                assertEquals(metrics.widthPixels, adView.getLayoutParams().width);
                // The banner height is 50 dp turned into pixels and rounded, the same way AdSize
                // does it: at density 2.0 that is 100 px.
                assertEquals(Math.round(50 * metrics.density), adView.getLayoutParams().height);
            }
        }
    }
}
