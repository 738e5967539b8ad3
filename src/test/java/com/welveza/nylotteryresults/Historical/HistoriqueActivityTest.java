/*
 * Runs every past-drawings screen in SCREENS through one test that shares a single TestApi. For
 * each screen the test serves three draws, opens the screen and waits for the reply, lays out the
 * list and checks each card's date and numbers. It then presses Up and expects the screen to
 * finish and its request-queue threads to end. Two more openings follow, one with the last number
 * of the third draw removed and one with no reply served, and each must show the internet error
 * dialog. That check reads the static dialog in Message, so it sees whichever dialog was shown
 * last.
 */
package com.welveza.nylotteryresults.Historical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.welveza.nylotteryresults.R;
import com.welveza.nylotteryresults.TestApi;
import com.welveza.nylotteryresults.Utils.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HistoriqueActivityTest {

    /** Each screen: its class, the path it requests, its card views' prefix, how many numbers. */
    private static final Object[][] SCREENS = {
            {Cash_4_lifeHistoriqueActivity.class, "getAllCash_4_life", "cash4life", 6},
            {LottoHistoriqueActivity.class, "getAllNew_york_lotto", "lotto", 7},
            {Mega_millionsHistoriqueActivity.class, "getAllMega_millions", "megamillions", 7},
            {Numbers_eveningHistoriqueActivity.class, "getAllNew_york_numbers_evening", "numbers_evening", 4},
            {Numbers_middayHistoriqueActivity.class, "getAllNew_york_numbers_midday", "numbers_midday", 4},
            {Power_ballHistoriqueActivity.class, "getAllPower_ball", "powerball", 7},
            {Take_5HistoriqueActivity.class, "getAllNew_york_take_5", "take_5", 5},
            {Win_4_eveningHistoriqueActivity.class, "getAllNew_york_win_4_evening", "win_4_evening", 5},
            {Win_4_middayHistoriqueActivity.class, "getAllNew_york_win_4_midday", "win_4_midday", 5},
            {pick_10HistoriqueActivity.class, "getAllNew_york_pick_10", "pick_10", 20},
    };

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Object[] screen) throws InterruptedException {
        // setup takes the activity through create, start and resume; awaitReply comes next, so
        // callers read the screen only after the reply.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup();
        TestApi.awaitReply();
        return controller;
    }

    /** Destroys the screen: the threads of the request queue it started must end with it. */
    private static void assertDestroyStopsItsQueue(ActivityController<?> controller, Set<Thread> before)
            throws InterruptedException {
        // Only threads missing from the snapshot taken before the screen opened are checked, so
        // just this screen's Volley dispatchers are joined, up to five seconds each, and must then
        // be dead.
        controller.destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && (thread instanceof CacheDispatcher || thread instanceof NetworkDispatcher)) {
                thread.join(5_000);
                assertFalse(controller.get().getClass().getSimpleName() + " left " + thread, thread.isAlive());
            }
        }
    }

    /**
     * Looks the view up by resource name: for prefix lotto and slot 3 the name is txt_lotto_n3. A
     * name with no view ends in a NullPointerException.
     */
    private static String textOf(View card, String id) {
        return ((TextView) card.findViewById(card.getResources()
                .getIdentifier("txt_" + id, "id", card.getContext().getPackageName()))).getText().toString();
    }

    private static void assertInternetError(Activity activity) {
        assertTrue(Message.sweetAlertDialog.isShowing());
        assertEquals(SweetAlertDialog.ERROR_TYPE, Message.sweetAlertDialog.getAlertType());
        // The message must equal the app's internet_error string, read through the activity's own
        // resources.
        assertEquals(activity.getString(R.string.internet_error), Message.sweetAlertDialog.getContentText());
    }

    @Test
    public void eachScreenShowsTheServedDrawsAsCardsOrTheInternetErrorAndUpClosesIt() throws Exception {
        try (TestApi api = new TestApi()) {
            for (Object[] screen : SCREENS) {
                JSONArray draws = new JSONArray();
                // Each value carries its row and slot, so row 1, slot 3 reads 1-3, and a card
                // showing another row's or slot's value fails.
                for (int row = 0; row < 3; row++) {
                    JSONObject draw = new JSONObject().put("tirage_du", "draw " + row);
                    for (int n = 1; n <= (int) screen[3]; n++) {
                        draw.put("n" + n, row + "-" + n);
                    }
                    draws.put(draw);
                }
                api.reply((String) screen[1], draws.toString());
                // Live threads before the screen opens, used by the queue check after Up.
                Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
                ActivityController<? extends Activity> controller = open(screen);
                Activity activity = controller.get();

                RecyclerView rv = activity.findViewById(R.id.rv);
                // Robolectric lays nothing out by itself; a 1000 by 10000 layout gives the list
                // room to bind all three cards as children.
                rv.measure(0, 0);
                rv.layout(0, 0, 1000, 10000);
                // One card per served draw, and the loop below checks that they come in served
                // order.
                assertEquals(3, rv.getChildCount());
                for (int row = 0; row < 3; row++) {
                    View card = rv.getChildAt(row);
                    assertEquals("draw " + row, textOf(card, screen[2] + "_tirage_du"));
                    for (int n = 1; n <= (int) screen[3]; n++) {
                        assertEquals(screen[0] + " n" + n, row + "-" + n, textOf(card, screen[2] + "_n" + n));
                    }
                }

                // The Up arrow is the home menu item.
                shadowOf(activity).clickMenuItem(android.R.id.home);
                assertTrue(activity.isFinishing());
                assertDestroyStopsItsQueue(controller, before);

                // Drops the highest slot of the third draw, n20 for pick_10, and leaves the rest
                // of the reply unchanged.
                draws.getJSONObject(2).remove("n" + screen[3]);
                api.reply((String) screen[1], draws.toString());
                assertInternetError(open(screen).get());

                // With no reply registered, the request fails, and that must give the same dialog.
                api.clear();
                assertInternetError(open(screen).get());
            }
        }
    }
}
