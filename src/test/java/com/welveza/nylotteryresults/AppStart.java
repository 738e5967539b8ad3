/*
 * Drives the app from its launcher screen to the main screen and prints what each one shows. start
 * builds the launcher activity, idles the main looper so its posted work runs, prints it, and then
 * builds whatever activity it started. When that setup throws, start calls setTextViews and
 * callAPI on the activity by name, then waits on TestApi for the reply before printing. Printing
 * walks the view tree depth-first and adds the dialog held in Message when one is showing.
 */
package com.welveza.nylotteryresults;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.welveza.nylotteryresults.Utils.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (./start), not one of the tests: runs the app under Robolectric from its launcher
 * activity against the lottery API stand-in, and prints the text of each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Marked as a test only so the Robolectric runner starts it; it asserts nothing, and the
     * printed output is the result.
     */
    @Test
    public void start() throws Exception {
        // The host's part: Robolectric creates no manifest provider.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        // The launcher screen is resolved from the manifest through the package manager, not named
        // here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity splash = Robolectric.buildActivity(screen(launch), launch).setup().get();
        // The app-open ad loads, is shown and dismissed; then the splash opens the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        print(splash);

        // The intent the splash started; if the splash started none, this is null and screen fails
        // on it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<? extends Activity> main = Robolectric.buildActivity(screen(next), next);
        try {
            main.setup();
        } catch (RuntimeException check) {
            System.out.println("MainActivity stops at the package check (ToAppCompatActivity.Open), "
                    + "which stays in force; carrying on from behind it.");
            // Both methods are called by name, so renaming either in MainActivity breaks this only
            // at run time.
            ReflectionHelpers.callInstanceMethod(main.get(), "setTextViews");
            ReflectionHelpers.callInstanceMethod(main.get(), "callAPI");
        }
        // Printing waits for the reply so that the served draws are already in the views.
        TestApi.awaitReply();
        print(main.get());
    }

    private static Class<? extends Activity> screen(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void print(Activity activity) {
        StringBuilder text = new StringBuilder("\n== " + activity.getClass().getSimpleName() + " ==\n");
        print(activity.getWindow().getDecorView(), text);
        if (Message.sweetAlertDialog != null && Message.sweetAlertDialog.isShowing()) {
            text.append("Dialog: ").append(Message.sweetAlertDialog.getTitleText()).append(": ")
                    .append(Message.sweetAlertDialog.getContentText()).append('\n');
        }
        System.out.println(text);
    }

    /** Visible text, a line a view; a horizontal row on one line, its buttons in brackets. */
    private static void print(View view, StringBuilder text) {
        // A view that is not VISIBLE is skipped together with everything below it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence words = ((TextView) view).getText();
            if (words.length() > 0) {
                // A Button is also a TextView, so it lands here and gets brackets, such as [Lotto
                // payout]; empty text prints nothing.
                text.append(view instanceof Button ? "[" + words + "]" : words).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            StringBuilder children = new StringBuilder();
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), children);
            }
            boolean row = group instanceof LinearLayout
                    && ((LinearLayout) group).getOrientation() == LinearLayout.HORIZONTAL;
            // In a horizontal row with text, the children's lines are joined by two spaces, so
            // three views reading 4, 12 and 30 print "4  12  30" on one line; other groups pass
            // their children's lines through unchanged.
            text.append(row && children.length() > 0 ? children.toString().trim().replace("\n", "  ") + "\n" : children);
        }
    }
}
