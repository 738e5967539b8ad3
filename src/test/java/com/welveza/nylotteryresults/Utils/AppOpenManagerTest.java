package com.welveza.nylotteryresults.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.welveza.nylotteryresults.Prize.LottoPrizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void showsItsLoadedAdWhenTheAppComesBackToTheForeground() {
        // The host's part: Robolectric creates no manifest provider.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppOpenManager manager = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "appOpenManager");
        Looper looper = Looper.getMainLooper();

        // The first start fetches an ad and keeps it.
        ActivityController<LottoPrizeActivity> screen = Robolectric.buildActivity(LottoPrizeActivity.class).setup();
        shadowOf(looper).idle();
        assertTrue(manager.isAdAvailable());
        assertFalse(ReflectionHelpers.<Boolean>getField(manager, "isShowingAd"));

        // In the background nothing is shown.
        screen.pause().stop();
        shadowOf(looper).idleFor(Duration.ofSeconds(1));
        assertTrue(manager.isAdAvailable());

        // Back in the foreground, the kept ad is shown over the screen, then dismissed.
        screen.restart().start().resume();
        assertTrue(ReflectionHelpers.<Boolean>getField(manager, "isShowingAd"));
        shadowOf(looper).idle();
        assertFalse(ReflectionHelpers.<Boolean>getField(manager, "isShowingAd"));
        assertFalse(manager.isAdAvailable());
    }
}
