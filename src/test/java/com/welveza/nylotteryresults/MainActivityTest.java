/*
 * Checks MainActivity under Robolectric without its creation ever completing. Each test goes
 * through behindThePackageCheck, which expects create to throw from ToAppCompatActivity and then
 * runs setTextViews by name. The latest-draw tests serve a reply built by latestDraws through
 * TestApi, run callAPI, wait for the reply, and read views by the txt_ id scheme and the static
 * dialog in Message. The button tests find each button by its exact label and read the intents the
 * activity starts. The interstitial test also idles the main looper so the ad can show and close
 * between taps.
 */
package com.welveza.nylotteryresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welveza.nylotteryresults.Historical.Cash_4_lifeHistoriqueActivity;
import com.welveza.nylotteryresults.Historical.LottoHistoriqueActivity;
import com.welveza.nylotteryresults.Historical.Mega_millionsHistoriqueActivity;
import com.welveza.nylotteryresults.Historical.Numbers_eveningHistoriqueActivity;
import com.welveza.nylotteryresults.Historical.Numbers_middayHistoriqueActivity;
import com.welveza.nylotteryresults.Historical.Power_ballHistoriqueActivity;
import com.welveza.nylotteryresults.Historical.Take_5HistoriqueActivity;
import com.welveza.nylotteryresults.Historical.Win_4_eveningHistoriqueActivity;
import com.welveza.nylotteryresults.Historical.Win_4_middayHistoriqueActivity;
import com.welveza.nylotteryresults.Historical.pick_10HistoriqueActivity;
import com.welveza.nylotteryresults.Prize.Cash_4_lifePrizeActivity;
import com.welveza.nylotteryresults.Prize.LottoPrizeActivity;
import com.welveza.nylotteryresults.Prize.Mega_millionsPrizeActivity;
import com.welveza.nylotteryresults.Prize.Power_ballPrizeActivity;
import com.welveza.nylotteryresults.Utils.AdControl;
import com.welveza.nylotteryresults.Utils.Message;
import com.welveza.nylotteryresults.Utils.ToAppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The runner gives the activity real resources and views on the JVM, and a main looper that the
 * tests idle themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Each game: its key in the reply, its views' prefix, how many numbers, whether it has a jackpot. */
    private static final Object[][] GAMES = {
            {"mega_millions", "megamillions", 7, true},
            {"power_ball", "powerball", 7, true},
            {"cash_4_life", "cash4life", 6, false},
            {"lotto", "lotto", 7, true},
            {"take_5", "take_5", 5, false},
            {"numbers_midday", "numbers_midday", 4, false},
            {"numbers_evening", "numbers_evening", 4, false},
            {"win_4_midday", "win_4_midday", 5, false},
            {"win_4_evening", "win_4_evening", 5, false},
            {"pick_10", "pick_10", 20, false},
    };

    /**
     * AdControl.mInterstitialAd is static and outlives a test; clearing it makes every test start
     * with no interstitial held, so the first tap in the interstitial test opens its screen at
     * once.
     */
    @Before
    public void noInterstitialLoaded() {
        AdControl.mInterstitialAd = null;
    }

    /** Creating MainActivity stops at the package check; the test carries on from behind it. */
    private MainActivity behindThePackageCheck() {
        // The activity is only built here; the create step below is the one that throws.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // If create ever completes, assertThrows fails the test.
        Throwable check = assertThrows(RuntimeException.class, controller::create);
        // Walks to the root cause, since the lifecycle controller may wrap the thrown exception
        // one or more times.
        while (check.getCause() != null) {
            check = check.getCause();
        }
        // The innermost frame must belong to ToAppCompatActivity, so a crash from anywhere else
        // fails here rather than being passed over.
        assertEquals(ToAppCompatActivity.class.getName(), check.getStackTrace()[0].getClassName());
        MainActivity activity = controller.get();
        // Run by name through reflection, so renaming the method in MainActivity breaks this at
        // run time, not at compile time.
        ReflectionHelpers.callInstanceMethod(activity, "setTextViews");
        return activity;
    }

    private static JSONObject latestDraws() throws Exception {
        // Every value starts with the game's key, so a value that lands in another game's view
        // fails its check: for lotto, n3 reads "lotto 3" and the date reads "lotto drawn".
        JSONObject draws = new JSONObject();
        for (Object[] game : GAMES) {
            // A jackpot is served for every game, but only the four games marked true have a
            // jackpot view to check.
            JSONObject draw = new JSONObject()
                    .put("tirage_du", game[0] + " drawn")
                    .put("prochain_tirage", game[0] + " next")
                    .put("jackpot", game[0] + " jackpot");
            for (int n = 1; n <= (int) game[2]; n++) {
                draw.put("n" + n, game[0] + " " + n);
            }
            // Each game maps to an array holding one draw, which the tests read back at index 0.
            draws.put((String) game[0], new JSONArray().put(draw));
        }
        return draws;
    }

    /**
     * Finds the view by resource name, so megamillions_n1 becomes txt_megamillions_n1; a name with
     * no view ends in a NullPointerException.
     */
    private static String textOf(MainActivity activity, String id) {
        return ((TextView) activity.findViewById(activity.getResources()
                .getIdentifier("txt_" + id, "id", activity.getPackageName()))).getText().toString();
    }

    private static SweetAlertDialog callAPI(MainActivity activity) throws InterruptedException {
        // Runs the activity's request method by name, and awaitReply follows so that views and the
        // dialog are read only after the reply.
        ReflectionHelpers.callInstanceMethod(activity, "callAPI");
        TestApi.awaitReply();
        // Returns whatever dialog Message last stored; the field is static, so it may be a dialog
        // left from an earlier call.
        return Message.sweetAlertDialog;
    }

    @Test
    public void showsEachGamesLatestDrawAndHidesAnEmptyLastBox() throws Exception {
        try (TestApi api = new TestApi()) {
            JSONObject draws = latestDraws();
            // Empty last numbers for one draw time of each game; their boxes must end up hidden
            // while the matching boxes of the other draw time stay shown.
            draws.getJSONArray("numbers_midday").getJSONObject(0).put("n4", "");
            draws.getJSONArray("win_4_evening").getJSONObject(0).put("n5", "");
            // The served body is an array that wraps the single object holding all games.
            api.reply("getLastNew_york.php", new JSONArray().put(draws).toString());
            MainActivity activity = behindThePackageCheck();

            // A complete reply leaves no error dialog showing.
            assertFalse(callAPI(activity).isShowing());

            for (Object[] game : GAMES) {
                JSONObject draw = draws.getJSONArray((String) game[0]).getJSONObject(0);
                // Every slot shows the served text exactly, including the emptied ones.
                for (int n = 1; n <= (int) game[2]; n++) {
                    assertEquals(draw.getString("n" + n), textOf(activity, game[1] + "_n" + n));
                }
                assertEquals(draw.getString("tirage_du"), textOf(activity, game[1] + "_tirage_du"));
                assertEquals(draw.getString("prochain_tirage"), textOf(activity, game[1] + "_nextdraw"));
                // Only games marked with a jackpot have a jackpot view to read.
                if ((boolean) game[3]) {
                    assertEquals(draw.getString("jackpot"), textOf(activity, game[1] + "_jackpot"));
                }
            }
            // An empty last number hides its box with GONE; the box of the same slot in the other
            // draw time, which has a number, stays VISIBLE.
            assertEquals(View.GONE, activity.findViewById(R.id.txt_numbers_midday_n4).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_numbers_evening_n4).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_win_4_midday_n5).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.txt_win_4_evening_n5).getVisibility());
        }
    }

    @Test
    public void showsTheErrorDialogWhenAGameIsMissingOrTheRequestFails() throws Exception {
        try (TestApi api = new TestApi()) {
            JSONObject draws = latestDraws();
            // With one game's key missing, the reply counts as an error.
            draws.remove("pick_10");
            api.reply("getLastNew_york.php", new JSONArray().put(draws).toString());
            MainActivity activity = behindThePackageCheck();

            SweetAlertDialog missing = callAPI(activity);
            assertEquals(SweetAlertDialog.ERROR_TYPE, missing.getAlertType());
            assertTrue(missing.isShowing());
            // Views filled before the error stay filled: the first game in the list still shows
            // its first number.
            assertEquals("mega_millions 1", textOf(activity, "megamillions_n1"));

            // With no reply served, the request fails and the same error dialog shows.
            api.clear();
            SweetAlertDialog failed = callAPI(activity);
            assertEquals(SweetAlertDialog.ERROR_TYPE, failed.getAlertType());
            assertTrue(failed.isShowing());
        }
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // Each button label paired with the screen it must start.
        Object[][] buttons = {
                {"Mega Millions past drawings", Mega_millionsHistoriqueActivity.class},
                {"Mega Millions payout", Mega_millionsPrizeActivity.class},
                {"Powerball past drawings", Power_ballHistoriqueActivity.class},
                {"Powerball payout", Power_ballPrizeActivity.class},
                {"Cash4Life past drawings", Cash_4_lifeHistoriqueActivity.class},
                {"Cash4Life payout", Cash_4_lifePrizeActivity.class},
                {"Lotto past drawings", LottoHistoriqueActivity.class},
                {"Lotto payout", LottoPrizeActivity.class},
                {"Take 5 past drawings", Take_5HistoriqueActivity.class},
                {"Numbers Midday past drawings", Numbers_middayHistoriqueActivity.class},
                {"Numbers Evening past drawings", Numbers_eveningHistoriqueActivity.class},
                {"Win 4 Midday past drawings", Win_4_middayHistoriqueActivity.class},
                {"Win 4 Evening past drawings", Win_4_eveningHistoriqueActivity.class},
                {"Pick 10 past drawings", pick_10HistoriqueActivity.class},
        };
        MainActivity activity = behindThePackageCheck();
        // Unlike the interstitial test, the main looper is never idled between taps here.
        for (Object[] button : buttons) {
            button(activity, (String) button[0]).performClick();
            // getNextStartedActivity also removes the intent it returns, so each check sees only
            // the intent from its own tap.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(button[0].toString(), ((Class<?>) button[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void theInterstitialHidesTheScreenAndOpensTheAskedForScreenWhenDismissed() {
        MainActivity activity = behindThePackageCheck();
        View adLoading = activity.findViewById(R.id.ad_loading);
        View content = activity.findViewById(R.id.layout_container);

        // The first tap opens its screen and requests the interstitial.
        button(activity, "Lotto past drawings").performClick();
        assertEquals(LottoHistoriqueActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Idling runs the main-looper work queued by the first tap before the second tap comes.
        shadowOf(Looper.getMainLooper()).idle();

        // On the second the ad is shown in place of the screen.
        button(activity, "Pick 10 past drawings").performClick();
        assertEquals(View.VISIBLE, adLoading.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        assertFalse(activity.getSupportActionBar().isShowing());
        // No screen starts while the ad is up; the requested screen waits for dismissal.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Idling lets the ad run until it is dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, adLoading.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        // The action bar hidden for the ad comes back along with the content.
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(pick_10HistoriqueActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The next ad is due six taps later: the taps in between open their screens at once.
        for (int tap = 1; tap <= 5; tap++) {
            button(activity, "Lotto payout").performClick();
            assertEquals(View.VISIBLE, content.getVisibility());
            assertEquals(LottoPrizeActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Idling after each tap runs queued main-looper work, as between the first two taps.
            shadowOf(Looper.getMainLooper()).idle();
        }
        button(activity, "Lotto payout").performClick();
        // On tap 8 the content is hidden again, which marks the next ad.
        assertEquals(View.GONE, content.getVisibility());
    }

    private static Button button(MainActivity activity, String text) {
        // findViewsWithText matches any view whose text contains the label, ignoring case, so the
        // loop keeps only a Button whose text equals the label exactly.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                return (Button) view;
            }
        }
        // With no match, the test fails and the error names the label.
        throw new AssertionError("no button " + text);
    }
}
