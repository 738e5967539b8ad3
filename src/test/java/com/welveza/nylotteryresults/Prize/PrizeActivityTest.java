/*
 * Walks four prize screens one after another: each screen's title must match, its WebView must
 * have asked for that game's payout page, and a progress SweetAlertDialog must show until the page
 * reports finished. Then the Up item must finish the screen. The dialog is read from the static
 * Message.sweetAlertDialog after each setup, so each check sees the dialog that screen just
 * opened.
 */
package com.welveza.nylotteryresults.Prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.welveza.nylotteryresults.R;
import com.welveza.nylotteryresults.TestApi;
import com.welveza.nylotteryresults.Utils.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrizeActivityTest {

    @Test
    public void eachScreenLoadsItsOwnGamesPayoutPageUnderTheLoadingDialogAndUpClosesIt() throws Exception {
        // Each row holds the activity class, its expected title, and the page name that must end
        // the payout address.
        Object[][] screens = {
                {Cash_4_lifePrizeActivity.class, "Cash4Life - Payout", "cash4life.html"},
                {LottoPrizeActivity.class, "Lotto - Payout", "lotto.html"},
                {Mega_millionsPrizeActivity.class, "Mega Millions - Payout", "megamillions.html"},
                {Power_ballPrizeActivity.class, "Powerball - Payout", "powerball.html"},
        };
        for (Object[] screen : screens) {
            // The array holds Object, so the cast is unchecked; each row's first column is an
            // Activity subclass.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.setupActivity((Class<? extends Activity>) screen[0]);
            assertEquals(screen[1], activity.getTitle().toString());
            WebView webView = activity.findViewById(R.id.webView);
            // Robolectric's WebView shadow only records the address and fetches nothing, so the
            // page never finishes on its own.
            String url = shadowOf(webView).getLastLoadedUrl();
            assertEquals("https://prizes.example/loto_usa/new-york-prize/" + screen[2], url);

            SweetAlertDialog loading = Message.sweetAlertDialog;
            assertEquals(SweetAlertDialog.PROGRESS_TYPE, loading.getAlertType());
            assertTrue(loading.isShowing());
            // Calling the screen's WebViewClient by hand takes the place of the page ending, which
            // is where the dialog must close.
            shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
            // The dialog closes at the end of an animation, so await moves the main looper's clock
            // forward until isShowing turns false, failing after ten seconds.
            TestApi.await(() -> !loading.isShowing());

            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }
}
