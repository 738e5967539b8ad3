/*
 * Shows the latest draw of ten lottery games on one screen and sends taps on to per-game history
 * and prize screens. onCreate sets the layout and hands the banner container to AdControl. It then
 * binds every result TextView through setTextViews and only after that calls callAPI, because the
 * Volley response listener writes straight into those fields. callAPI fetches one JSON array,
 * reads the first object of each game's array and copies its strings into the views while a
 * loading dialog is up; each outcome closes that dialog. Every click handler passes through
 * showInterstitial, whose shared count field decides on which taps an interstitial is tried before
 * the target screen opens.
 */
package com.welveza.nylotteryresults;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Result fields are grouped below in the same order setTextViews binds them, but callAPI fills
 * them in a different order, starting with Mega Millions and ending with Pick 10.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Lotto views, filled from element 0 of the response's "lotto" array: n1 to n7 take keys "n1"
     * to "n7", jackpot takes "jackpot", tirage_du takes "tirage_du" and prochain_tirage takes
     * "prochain_tirage", whose layout id ends in _nextdraw.
     */
    private TextView textView_lotto_n1;
    private TextView textView_lotto_n2;
    private TextView textView_lotto_n3;
    private TextView textView_lotto_n4;
    private TextView textView_lotto_n5;
    private TextView textView_lotto_n6;
    private TextView textView_lotto_n7;
    private TextView textView_lotto_jackpot;
    private TextView textView_lotto_tirage_du;
    private TextView textView_lotto_prochain_tirage;

    /**
     * Mega Millions views, read from the "mega_millions" array with the same ten keys as Lotto;
     * their layout ids use the prefix txt_megamillions_ with no underscore inside the game name.
     */
    private TextView textView_mega_millions_n1;
    private TextView textView_mega_millions_n2;
    private TextView textView_mega_millions_n3;
    private TextView textView_mega_millions_n4;
    private TextView textView_mega_millions_n5;
    private TextView textView_mega_millions_n6;
    private TextView textView_mega_millions_n7;
    private TextView textView_mega_millions_jackpot;
    private TextView textView_mega_millions_tirage_du;
    private TextView textView_mega_millions_prochain_tirage;

    /**
     * Powerball views, read from the "power_ball" key with the same ten fields as Lotto and bound
     * to ids starting txt_powerball_.
     */
    private TextView textView_powerball_n1;
    private TextView textView_powerball_n2;
    private TextView textView_powerball_n3;
    private TextView textView_powerball_n4;
    private TextView textView_powerball_n5;
    private TextView textView_powerball_n6;
    private TextView textView_powerball_n7;
    private TextView textView_powerball_jackpot;
    private TextView textView_powerball_tirage_du;
    private TextView textView_powerball_prochain_tirage;

    /**
     * Cash4Life views: six number keys "n1" to "n6" plus "tirage_du" and "prochain_tirage"; this
     * game has no jackpot view and no "jackpot" key is read for it.
     */
    private TextView textView_cash4life_n1;
    private TextView textView_cash4life_n2;
    private TextView textView_cash4life_n3;
    private TextView textView_cash4life_n4;
    private TextView textView_cash4life_n5;
    private TextView textView_cash4life_n6;
    private TextView textView_cash4life_tirage_du;
    private TextView textView_cash4life_prochain_tirage;

    /**
     * Take 5 views: five number keys and the two draw fields, again with no jackpot.
     */
    private TextView textView_take_5_n1;
    private TextView textView_take_5_n2;
    private TextView textView_take_5_n3;
    private TextView textView_take_5_n4;
    private TextView textView_take_5_n5;
    private TextView textView_take_5_tirage_du;
    private TextView textView_take_5_prochain_tirage;

    /**
     * Numbers midday views: four number slots, where n4 is set to View.GONE when its string
     * arrives empty, so the row then shows three values.
     */
    private TextView textView_numbers_midday_n1;
    private TextView textView_numbers_midday_n2;
    private TextView textView_numbers_midday_n3;
    private TextView textView_numbers_midday_n4;
    private TextView textView_numbers_midday_tirage_du;
    private TextView textView_numbers_midday_prochain_tirage;

    /**
     * Numbers evening views, same four-slot layout and blank-n4 rule as midday, read from
     * "numbers_evening".
     */
    private TextView textView_numbers_evening_n1;
    private TextView textView_numbers_evening_n2;
    private TextView textView_numbers_evening_n3;
    private TextView textView_numbers_evening_n4;
    private TextView textView_numbers_evening_tirage_du;
    private TextView textView_numbers_evening_prochain_tirage;

    /**
     * Win 4 midday views: five number slots, where n5 is set to View.GONE when its string is
     * empty, leaving four visible.
     */
    private TextView textView_win_4_midday_n1;
    private TextView textView_win_4_midday_n2;
    private TextView textView_win_4_midday_n3;
    private TextView textView_win_4_midday_n4;
    private TextView textView_win_4_midday_n5;
    private TextView textView_win_4_midday_tirage_du;
    private TextView textView_win_4_midday_prochain_tirage;

    /**
     * Win 4 evening views, same five-slot layout and blank-n5 rule as midday, read from
     * "win_4_evening".
     */
    private TextView textView_win_4_evening_n1;
    private TextView textView_win_4_evening_n2;
    private TextView textView_win_4_evening_n3;
    private TextView textView_win_4_evening_n4;
    private TextView textView_win_4_evening_n5;
    private TextView textView_win_4_evening_tirage_du;
    private TextView textView_win_4_evening_prochain_tirage;

    /**
     * Pick 10 views: twenty number slots "n1" to "n20" plus the two draw fields; unlike Numbers
     * and Win 4, no slot is hidden when its string is empty.
     */
    private TextView textView_pick_10_n1;
    private TextView textView_pick_10_n2;
    private TextView textView_pick_10_n3;
    private TextView textView_pick_10_n4;
    private TextView textView_pick_10_n5;
    private TextView textView_pick_10_n6;
    private TextView textView_pick_10_n7;
    private TextView textView_pick_10_n8;
    private TextView textView_pick_10_n9;
    private TextView textView_pick_10_n10;
    private TextView textView_pick_10_n11;
    private TextView textView_pick_10_n12;
    private TextView textView_pick_10_n13;
    private TextView textView_pick_10_n14;
    private TextView textView_pick_10_n15;
    private TextView textView_pick_10_n16;
    private TextView textView_pick_10_n17;
    private TextView textView_pick_10_n18;
    private TextView textView_pick_10_n19;
    private TextView textView_pick_10_n20;
    private TextView textView_pick_10_tirage_du;
    private TextView textView_pick_10_prochain_tirage;

    /**
     * Null until callAPI runs; it holds the queue that callAPI creates so that onDestroy can stop
     * it.
     */
    private RequestQueue requestQueue;

    //AD
    private AdView adView;
    /**
     * Loading layout bound from R.id.ad_loading in setTextViews; showInterstitial makes it visible
     * while it hides layout_container, and passes both to AdControl.setInterstitiel.
     */
    LinearLayout ad_layout;
    /**
     * Main content container, hidden by showInterstitial just before an interstitial is shown.
     */
    RelativeLayout layout_container;
    /**
     * Bound in onCreate before AdControl.setBanner receives it, so the banner call gets a view
     * from the already inflated layout.
     */
    private RelativeLayout mBannerContainer;
    /**
     * Tap counter for showInterstitial, starting at 0 on each new instance; a recreated activity
     * therefore starts the ad cycle over.
     */
    int count = 0;
    //AD

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate then setContentView must come before any findViewById, since lookups
        // search the content view set here and return null before it exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Looked up right after setContentView so the banner call on the next line gets the
        // inflated container, not null.
        mBannerContainer = findViewById(R.id.banner_container);

        //Set The Banner
        AdControl.setBanner(this,adView,mBannerContainer);

        ToAppCompatActivity.Open(MainActivity.this);

        // Must run before callAPI: the response listener dereferences the fields bound here, and a
        // null field would throw inside its try block and surface as the error dialog instead of
        // the results.
        setTextViews();
        // Starts the fetch; onCreate returns at once and the results arrive later through Volley's
        // listeners.
        callAPI();

    }

    /**
     * Sends one GET, the default for this JsonArrayRequest constructor, and expects a JSON array
     * whose element 0 is an object with ten keys, each mapping to an array whose element 0 holds
     * string fields for one game.
     */
    private void callAPI() {

        // The dialog opened here is closed on each of the three exit paths: after the last Pick 10
        // field, in the catch block and in the error listener.
        Message.showLoadingDialog("Loading, Please wait...", MainActivity.this);
        //Request Last Gambling
        JsonArrayRequest request = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getLastNew_york.php", new Response.Listener<JSONArray>() {
            // Volley delivers this listener on the main thread, which is why it can set TextView
            // text directly without posting to the UI thread.
            @Override
            public void onResponse(JSONArray response) {
                // One try block covers all ten games in a fixed order: mega_millions, power_ball,
                // cash_4_life, lotto, take_5, numbers_midday, numbers_evening, win_4_midday,
                // win_4_evening, pick_10. The first missing key or index stops the fill there; for
                // example, if "take_5" is absent, the first four games show new values while Take
                // 5 and the five games after it keep their layout text, and the error dialog shows
                // the exception's message.
                try {
                    // Only element 0 of the outer array is read; an empty array throws
                    // JSONException here, before any view changes.
                    JSONObject jsonObject = response.getJSONObject(0);
                    JSONArray getMega_millions = jsonObject.getJSONArray("mega_millions");
                    // Each line reads getJSONObject(0) again, so every value comes from the first
                    // entry of the game's array and any further entries are ignored.
                    textView_mega_millions_n1.setText(getMega_millions.getJSONObject(0).getString("n1"));
                    textView_mega_millions_n2.setText(getMega_millions.getJSONObject(0).getString("n2"));
                    textView_mega_millions_n3.setText(getMega_millions.getJSONObject(0).getString("n3"));
                    textView_mega_millions_n4.setText(getMega_millions.getJSONObject(0).getString("n4"));
                    textView_mega_millions_n5.setText(getMega_millions.getJSONObject(0).getString("n5"));
                    textView_mega_millions_n6.setText(getMega_millions.getJSONObject(0).getString("n6"));
                    textView_mega_millions_n7.setText(getMega_millions.getJSONObject(0).getString("n7"));
                    textView_mega_millions_jackpot.setText(getMega_millions.getJSONObject(0).getString("jackpot"));
                    textView_mega_millions_tirage_du.setText(getMega_millions.getJSONObject(0).getString("tirage_du"));
                    textView_mega_millions_prochain_tirage.setText(getMega_millions.getJSONObject(0).getString("prochain_tirage"));

                    JSONArray getPower_ball = jsonObject.getJSONArray("power_ball");
                    textView_powerball_n1.setText(getPower_ball.getJSONObject(0).getString("n1"));
                    textView_powerball_n2.setText(getPower_ball.getJSONObject(0).getString("n2"));
                    textView_powerball_n3.setText(getPower_ball.getJSONObject(0).getString("n3"));
                    textView_powerball_n4.setText(getPower_ball.getJSONObject(0).getString("n4"));
                    textView_powerball_n5.setText(getPower_ball.getJSONObject(0).getString("n5"));
                    textView_powerball_n6.setText(getPower_ball.getJSONObject(0).getString("n6"));
                    textView_powerball_n7.setText(getPower_ball.getJSONObject(0).getString("n7"));
                    textView_powerball_jackpot.setText(getPower_ball.getJSONObject(0).getString("jackpot"));
                    textView_powerball_tirage_du.setText(getPower_ball.getJSONObject(0).getString("tirage_du"));
                    textView_powerball_prochain_tirage.setText(getPower_ball.getJSONObject(0).getString("prochain_tirage"));


                    JSONArray getcash4life = jsonObject.getJSONArray("cash_4_life");
                    textView_cash4life_n1.setText(getcash4life.getJSONObject(0).getString("n1"));
                    textView_cash4life_n2.setText(getcash4life.getJSONObject(0).getString("n2"));
                    textView_cash4life_n3.setText(getcash4life.getJSONObject(0).getString("n3"));
                    textView_cash4life_n4.setText(getcash4life.getJSONObject(0).getString("n4"));
                    textView_cash4life_n5.setText(getcash4life.getJSONObject(0).getString("n5"));
                    textView_cash4life_n6.setText(getcash4life.getJSONObject(0).getString("n6"));
                    textView_cash4life_tirage_du.setText(getcash4life.getJSONObject(0).getString("tirage_du"));
                    textView_cash4life_prochain_tirage.setText(getcash4life.getJSONObject(0).getString("prochain_tirage"));


                    JSONArray getlotto = jsonObject.getJSONArray("lotto");
                    textView_lotto_n1.setText(getlotto.getJSONObject(0).getString("n1"));
                    textView_lotto_n2.setText(getlotto.getJSONObject(0).getString("n2"));
                    textView_lotto_n3.setText(getlotto.getJSONObject(0).getString("n3"));
                    textView_lotto_n4.setText(getlotto.getJSONObject(0).getString("n4"));
                    textView_lotto_n5.setText(getlotto.getJSONObject(0).getString("n5"));
                    textView_lotto_n6.setText(getlotto.getJSONObject(0).getString("n6"));
                    textView_lotto_n7.setText(getlotto.getJSONObject(0).getString("n7"));
                    textView_lotto_jackpot.setText(getlotto.getJSONObject(0).getString("jackpot"));
                    textView_lotto_tirage_du.setText(getlotto.getJSONObject(0).getString("tirage_du"));
                    textView_lotto_prochain_tirage.setText(getlotto.getJSONObject(0).getString("prochain_tirage"));


                    JSONArray gettake_5 = jsonObject.getJSONArray("take_5");
                    textView_take_5_n1.setText(gettake_5.getJSONObject(0).getString("n1"));
                    textView_take_5_n2.setText(gettake_5.getJSONObject(0).getString("n2"));
                    textView_take_5_n3.setText(gettake_5.getJSONObject(0).getString("n3"));
                    textView_take_5_n4.setText(gettake_5.getJSONObject(0).getString("n4"));
                    textView_take_5_n5.setText(gettake_5.getJSONObject(0).getString("n5"));
                    textView_take_5_tirage_du.setText(gettake_5.getJSONObject(0).getString("tirage_du"));
                    textView_take_5_prochain_tirage.setText(gettake_5.getJSONObject(0).getString("prochain_tirage"));


                    JSONArray getnumbers_midday = jsonObject.getJSONArray("numbers_midday");
                    textView_numbers_midday_n1.setText(getnumbers_midday.getJSONObject(0).getString("n1"));
                    textView_numbers_midday_n2.setText(getnumbers_midday.getJSONObject(0).getString("n2"));
                    textView_numbers_midday_n3.setText(getnumbers_midday.getJSONObject(0).getString("n3"));
                    textView_numbers_midday_n4.setText(getnumbers_midday.getJSONObject(0).getString("n4"));
                    // A blank "n4" compared with the empty string hides the fourth Numbers view
                    // with View.GONE, so it takes no space instead of showing an empty cell.
                    if (getnumbers_midday.getJSONObject(0).getString("n4").equals("")) {
                        textView_numbers_midday_n4.setVisibility(View.GONE);
                    }
                    textView_numbers_midday_tirage_du.setText(getnumbers_midday.getJSONObject(0).getString("tirage_du"));
                    textView_numbers_midday_prochain_tirage.setText(getnumbers_midday.getJSONObject(0).getString("prochain_tirage"));


                    JSONArray getnumbers_evening = jsonObject.getJSONArray("numbers_evening");
                    textView_numbers_evening_n1.setText(getnumbers_evening.getJSONObject(0).getString("n1"));
                    textView_numbers_evening_n2.setText(getnumbers_evening.getJSONObject(0).getString("n2"));
                    textView_numbers_evening_n3.setText(getnumbers_evening.getJSONObject(0).getString("n3"));
                    textView_numbers_evening_n4.setText(getnumbers_evening.getJSONObject(0).getString("n4"));
                    // Same blank-n4 rule for the evening Numbers draw.
                    if (getnumbers_evening.getJSONObject(0).getString("n4").equals("")) {
                        textView_numbers_evening_n4.setVisibility(View.GONE);
                    }
                    textView_numbers_evening_tirage_du.setText(getnumbers_evening.getJSONObject(0).getString("tirage_du"));
                    textView_numbers_evening_prochain_tirage.setText(getnumbers_evening.getJSONObject(0).getString("prochain_tirage"));


                    JSONArray getwin_4_midday = jsonObject.getJSONArray("win_4_midday");
                    textView_win_4_midday_n1.setText(getwin_4_midday.getJSONObject(0).getString("n1"));
                    textView_win_4_midday_n2.setText(getwin_4_midday.getJSONObject(0).getString("n2"));
                    textView_win_4_midday_n3.setText(getwin_4_midday.getJSONObject(0).getString("n3"));
                    textView_win_4_midday_n4.setText(getwin_4_midday.getJSONObject(0).getString("n4"));
                    textView_win_4_midday_n5.setText(getwin_4_midday.getJSONObject(0).getString("n5"));
                    // Win 4 rows have five slots; a blank "n5" hides the fifth view so only four
                    // values show.
                    if (getwin_4_midday.getJSONObject(0).getString("n5").equals("")) {
                        textView_win_4_midday_n5.setVisibility(View.GONE);
                    }
                    textView_win_4_midday_tirage_du.setText(getwin_4_midday.getJSONObject(0).getString("tirage_du"));
                    textView_win_4_midday_prochain_tirage.setText(getwin_4_midday.getJSONObject(0).getString("prochain_tirage"));


                    JSONArray getwin_4_evening = jsonObject.getJSONArray("win_4_evening");
                    textView_win_4_evening_n1.setText(getwin_4_evening.getJSONObject(0).getString("n1"));
                    textView_win_4_evening_n2.setText(getwin_4_evening.getJSONObject(0).getString("n2"));
                    textView_win_4_evening_n3.setText(getwin_4_evening.getJSONObject(0).getString("n3"));
                    textView_win_4_evening_n4.setText(getwin_4_evening.getJSONObject(0).getString("n4"));
                    textView_win_4_evening_n5.setText(getwin_4_evening.getJSONObject(0).getString("n5"));
                    // Same blank-n5 rule for the evening Win 4 draw.
                    if (getwin_4_evening.getJSONObject(0).getString("n5").equals("")) {
                        textView_win_4_evening_n5.setVisibility(View.GONE);
                    }
                    textView_win_4_evening_tirage_du.setText(getwin_4_evening.getJSONObject(0).getString("tirage_du"));
                    textView_win_4_evening_prochain_tirage.setText(getwin_4_evening.getJSONObject(0).getString("prochain_tirage"));


                    JSONArray getpick_10 = jsonObject.getJSONArray("pick_10");
                    // All twenty keys must be present; getString throws on the first missing one,
                    // and the views from that slot on keep their previous text.
                    textView_pick_10_n1.setText(getpick_10.getJSONObject(0).getString("n1"));
                    textView_pick_10_n2.setText(getpick_10.getJSONObject(0).getString("n2"));
                    textView_pick_10_n3.setText(getpick_10.getJSONObject(0).getString("n3"));
                    textView_pick_10_n4.setText(getpick_10.getJSONObject(0).getString("n4"));
                    textView_pick_10_n5.setText(getpick_10.getJSONObject(0).getString("n5"));
                    textView_pick_10_n6.setText(getpick_10.getJSONObject(0).getString("n6"));
                    textView_pick_10_n7.setText(getpick_10.getJSONObject(0).getString("n7"));
                    textView_pick_10_n8.setText(getpick_10.getJSONObject(0).getString("n8"));
                    textView_pick_10_n9.setText(getpick_10.getJSONObject(0).getString("n9"));
                    textView_pick_10_n10.setText(getpick_10.getJSONObject(0).getString("n10"));
                    textView_pick_10_n11.setText(getpick_10.getJSONObject(0).getString("n11"));
                    textView_pick_10_n12.setText(getpick_10.getJSONObject(0).getString("n12"));
                    textView_pick_10_n13.setText(getpick_10.getJSONObject(0).getString("n13"));
                    textView_pick_10_n14.setText(getpick_10.getJSONObject(0).getString("n14"));
                    textView_pick_10_n15.setText(getpick_10.getJSONObject(0).getString("n15"));
                    textView_pick_10_n16.setText(getpick_10.getJSONObject(0).getString("n16"));
                    textView_pick_10_n17.setText(getpick_10.getJSONObject(0).getString("n17"));
                    textView_pick_10_n18.setText(getpick_10.getJSONObject(0).getString("n18"));
                    textView_pick_10_n19.setText(getpick_10.getJSONObject(0).getString("n19"));
                    textView_pick_10_n20.setText(getpick_10.getJSONObject(0).getString("n20"));
                    textView_pick_10_tirage_du.setText(getpick_10.getJSONObject(0).getString("tirage_du"));
                    // This is the last field set on the success path, so the dialog stays open
                    // until every game has been written.
                    textView_pick_10_prochain_tirage.setText(getpick_10.getJSONObject(0).getString("prochain_tirage"));

                    //Close Loading Dialog
                    Message.closeDialog();

                } catch (Exception e) {//Close Loading Dialog
                    // Catches the JSONException from a missing key or index and any runtime
                    // exception raised while filling, so a partial fill still closes the loading
                    // dialog before the message is shown.
                    Message.closeDialog();
                    //Show Error Dialog
                    Message.showErrorDialog(e.getMessage(), MainActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            // Volley routes transport failures, error status codes and a body that does not parse
            // as a JSON array here, so none of the TextViews change on this path.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //Close Loading Dialog
                Message.closeDialog();
                //Show Error Dialog
                Message.showErrorDialog(volleyError.getMessage(), MainActivity.this);
            }
        });
        // A fresh queue is built on each call and kept in the field for onDestroy;
        // Volley.newRequestQueue also starts its dispatcher threads.
        requestQueue = Volley.newRequestQueue(this);
        // Queues the request and returns; the listeners above fire later, after setTextViews has
        // already run.
        requestQueue.add(request);
        //Request END
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the queue's dispatcher threads with this screen; onCreate may stop before callAPI.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Binds every result view by id from activity_main; it must follow setContentView, and an id
     * absent from that layout leaves its field null until the listener touches it.
     */
    private void setTextViews() {

        this.textView_lotto_n1 = findViewById(R.id.txt_lotto_n1);
        this.textView_lotto_n2 = findViewById(R.id.txt_lotto_n2);
        this.textView_lotto_n3 = findViewById(R.id.txt_lotto_n3);
        this.textView_lotto_n4 = findViewById(R.id.txt_lotto_n4);
        this.textView_lotto_n5 = findViewById(R.id.txt_lotto_n5);
        this.textView_lotto_n6 = findViewById(R.id.txt_lotto_n6);
        this.textView_lotto_n7 = findViewById(R.id.txt_lotto_n7);
        this.textView_lotto_jackpot = findViewById(R.id.txt_lotto_jackpot);
        this.textView_lotto_tirage_du = findViewById(R.id.txt_lotto_tirage_du);
        // Next-draw fields use layout ids ending in _nextdraw while the JSON key is
        // "prochain_tirage"; both sides must change together when one is renamed.
        this.textView_lotto_prochain_tirage = findViewById(R.id.txt_lotto_nextdraw);

        this.textView_mega_millions_n1 = findViewById(R.id.txt_megamillions_n1);
        this.textView_mega_millions_n2 = findViewById(R.id.txt_megamillions_n2);
        this.textView_mega_millions_n3 = findViewById(R.id.txt_megamillions_n3);
        this.textView_mega_millions_n4 = findViewById(R.id.txt_megamillions_n4);
        this.textView_mega_millions_n5 = findViewById(R.id.txt_megamillions_n5);
        this.textView_mega_millions_n6 = findViewById(R.id.txt_megamillions_n6);
        this.textView_mega_millions_n7 = findViewById(R.id.txt_megamillions_n7);
        this.textView_mega_millions_jackpot = findViewById(R.id.txt_megamillions_jackpot);
        this.textView_mega_millions_tirage_du = findViewById(R.id.txt_megamillions_tirage_du);
        this.textView_mega_millions_prochain_tirage = findViewById(R.id.txt_megamillions_nextdraw);

        this.textView_powerball_n1 = findViewById(R.id.txt_powerball_n1);
        this.textView_powerball_n2 = findViewById(R.id.txt_powerball_n2);
        this.textView_powerball_n3 = findViewById(R.id.txt_powerball_n3);
        this.textView_powerball_n4 = findViewById(R.id.txt_powerball_n4);
        this.textView_powerball_n5 = findViewById(R.id.txt_powerball_n5);
        this.textView_powerball_n6 = findViewById(R.id.txt_powerball_n6);
        this.textView_powerball_n7 = findViewById(R.id.txt_powerball_n7);
        this.textView_powerball_jackpot = findViewById(R.id.txt_powerball_jackpot);
        this.textView_powerball_tirage_du = findViewById(R.id.txt_powerball_tirage_du);
        this.textView_powerball_prochain_tirage = findViewById(R.id.txt_powerball_nextdraw);

        this.textView_cash4life_n1 = findViewById(R.id.txt_cash4life_n1);
        this.textView_cash4life_n2 = findViewById(R.id.txt_cash4life_n2);
        this.textView_cash4life_n3 = findViewById(R.id.txt_cash4life_n3);
        this.textView_cash4life_n4 = findViewById(R.id.txt_cash4life_n4);
        this.textView_cash4life_n5 = findViewById(R.id.txt_cash4life_n5);
        this.textView_cash4life_n6 = findViewById(R.id.txt_cash4life_n6);
        this.textView_cash4life_tirage_du = findViewById(R.id.txt_cash4life_tirage_du);
        this.textView_cash4life_prochain_tirage = findViewById(R.id.txt_cash4life_nextdraw);

        this.textView_take_5_n1 = findViewById(R.id.txt_take_5_n1);
        this.textView_take_5_n2 = findViewById(R.id.txt_take_5_n2);
        this.textView_take_5_n3 = findViewById(R.id.txt_take_5_n3);
        this.textView_take_5_n4 = findViewById(R.id.txt_take_5_n4);
        this.textView_take_5_n5 = findViewById(R.id.txt_take_5_n5);
        this.textView_take_5_tirage_du = findViewById(R.id.txt_take_5_tirage_du);
        this.textView_take_5_prochain_tirage = findViewById(R.id.txt_take_5_nextdraw);

        this.textView_numbers_midday_n1 = findViewById(R.id.txt_numbers_midday_n1);
        this.textView_numbers_midday_n2 = findViewById(R.id.txt_numbers_midday_n2);
        this.textView_numbers_midday_n3 = findViewById(R.id.txt_numbers_midday_n3);
        this.textView_numbers_midday_n4 = findViewById(R.id.txt_numbers_midday_n4);
        this.textView_numbers_midday_tirage_du = findViewById(R.id.txt_numbers_midday_tirage_du);
        this.textView_numbers_midday_prochain_tirage = findViewById(R.id.txt_numbers_midday_nextdraw);

        this.textView_numbers_evening_n1 = findViewById(R.id.txt_numbers_evening_n1);
        this.textView_numbers_evening_n2 = findViewById(R.id.txt_numbers_evening_n2);
        this.textView_numbers_evening_n3 = findViewById(R.id.txt_numbers_evening_n3);
        this.textView_numbers_evening_n4 = findViewById(R.id.txt_numbers_evening_n4);
        this.textView_numbers_evening_tirage_du = findViewById(R.id.txt_numbers_evening_tirage_du);
        this.textView_numbers_evening_prochain_tirage = findViewById(R.id.txt_numbers_evening_nextdraw);

        this.textView_win_4_midday_n1 = findViewById(R.id.txt_win_4_midday_n1);
        this.textView_win_4_midday_n2 = findViewById(R.id.txt_win_4_midday_n2);
        this.textView_win_4_midday_n3 = findViewById(R.id.txt_win_4_midday_n3);
        this.textView_win_4_midday_n4 = findViewById(R.id.txt_win_4_midday_n4);
        this.textView_win_4_midday_n5 = findViewById(R.id.txt_win_4_midday_n5);
        this.textView_win_4_midday_tirage_du = findViewById(R.id.txt_win_4_midday_tirage_du);
        this.textView_win_4_midday_prochain_tirage = findViewById(R.id.txt_win_4_midday_nextdraw);

        this.textView_win_4_evening_n1 = findViewById(R.id.txt_win_4_evening_n1);
        this.textView_win_4_evening_n2 = findViewById(R.id.txt_win_4_evening_n2);
        this.textView_win_4_evening_n3 = findViewById(R.id.txt_win_4_evening_n3);
        this.textView_win_4_evening_n4 = findViewById(R.id.txt_win_4_evening_n4);
        this.textView_win_4_evening_n5 = findViewById(R.id.txt_win_4_evening_n5);
        this.textView_win_4_evening_tirage_du = findViewById(R.id.txt_win_4_evening_tirage_du);
        this.textView_win_4_evening_prochain_tirage = findViewById(R.id.txt_win_4_evening_nextdraw);

        this.textView_pick_10_n1 = findViewById(R.id.txt_pick_10_n1);
        this.textView_pick_10_n2 = findViewById(R.id.txt_pick_10_n2);
        this.textView_pick_10_n3 = findViewById(R.id.txt_pick_10_n3);
        this.textView_pick_10_n4 = findViewById(R.id.txt_pick_10_n4);
        this.textView_pick_10_n5 = findViewById(R.id.txt_pick_10_n5);
        this.textView_pick_10_n6 = findViewById(R.id.txt_pick_10_n6);
        this.textView_pick_10_n7 = findViewById(R.id.txt_pick_10_n7);
        this.textView_pick_10_n8 = findViewById(R.id.txt_pick_10_n8);
        this.textView_pick_10_n9 = findViewById(R.id.txt_pick_10_n9);
        this.textView_pick_10_n10 = findViewById(R.id.txt_pick_10_n10);
        this.textView_pick_10_n11 = findViewById(R.id.txt_pick_10_n11);
        this.textView_pick_10_n12 = findViewById(R.id.txt_pick_10_n12);
        this.textView_pick_10_n13 = findViewById(R.id.txt_pick_10_n13);
        this.textView_pick_10_n14 = findViewById(R.id.txt_pick_10_n14);
        this.textView_pick_10_n15 = findViewById(R.id.txt_pick_10_n15);
        this.textView_pick_10_n16 = findViewById(R.id.txt_pick_10_n16);
        this.textView_pick_10_n17 = findViewById(R.id.txt_pick_10_n17);
        this.textView_pick_10_n18 = findViewById(R.id.txt_pick_10_n18);
        this.textView_pick_10_n19 = findViewById(R.id.txt_pick_10_n19);
        this.textView_pick_10_n20 = findViewById(R.id.txt_pick_10_n20);
        this.textView_pick_10_tirage_du = findViewById(R.id.txt_pick_10_tirage_du);
        this.textView_pick_10_prochain_tirage = findViewById(R.id.txt_pick_10_nextdraw);

        //AD Part
        ad_layout = findViewById(R.id.ad_loading);
        // Both ad layouts are bound here rather than in onCreate, so showInterstitial relies on
        // setTextViews having run before any tap.
        layout_container = findViewById(R.id.layout_container);
        //AD Part
    }

    /**
     * Click handler wired from the layout by android:onClick. Every handler below goes through
     * showInterstitial, so every tap advances the same shared ad counter.
     */
    public void prizeLotto(View view) {

        //Display interstitial ad
        showInterstitial(MainActivity.this,LottoPrizeActivity.class);
    }

    /**
     * android:onClick finds handlers by name, so each one must stay public, return void and take a
     * single View; renaming one breaks the layout's binding at tap time.
     */
    public void historiqueLotto(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,LottoHistoriqueActivity.class);
    }

    /**
     * History handlers exist for all ten games shown on this screen, each passing
     * MainActivity.this as the source.
     */
    public void historiqueTake_5(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,Take_5HistoriqueActivity.class);
    }

    /**
     * Midday and evening draws open separate history screens, matching the separate midday and
     * evening result rows.
     */
    public void historiqueNumbers_midday(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,Numbers_middayHistoriqueActivity.class);
    }

    public void historiqueNumbers_evening(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,Numbers_eveningHistoriqueActivity.class);

    }

    public void historiqueWin_4_midday(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,Win_4_middayHistoriqueActivity.class);

    }

    public void historiqueWin_4_evening(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,Win_4_eveningHistoriqueActivity.class);

    }


    /**
     * The target class is passed exactly as named; the tap counter advances here like in every
     * other handler.
     */
    public void historiquePick_10(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,pick_10HistoriqueActivity.class);

    }



    public void historiqueMegaMillions(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,Mega_millionsHistoriqueActivity.class);

    }

    /**
     * Prize handlers exist for four games only: Lotto, Mega Millions, Powerball and Cash4Life.
     */
    public void prizeMegaMillions(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,Mega_millionsPrizeActivity.class);

    }

    public void prizePowerball(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,Power_ballPrizeActivity.class);

    }

    /**
     * Prize and history taps share one counter, so mixing them does not change when the next ad
     * check comes.
     */
    public void historiquePowerball(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,Power_ballHistoriqueActivity.class);

    }


    public void historiqueCash4life(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,Cash_4_lifeHistoriqueActivity.class);

    }

    public void prizeCash4life(View view) {
        //Display interstitial ad
        showInterstitial(MainActivity.this,Cash_4_lifePrizeActivity.class);
    }


    //Show Interstitial, or open the target activity directly
    private void showInterstitial(final Activity activityFrom, final Class activityTo) {
        // Trace from a new instance: tap 1 makes count 1 and takes the middle branch; tap 2 makes
        // it 2 and resets it to -4; taps 3 to 6 climb through -3 to 0 and only open the screen;
        // tap 7 reaches 1 again and tap 8 reaches 2. So the ad check falls on taps 2, 8, 14 and so
        // on, one every six taps after the first, each one tap after a setInterstitiel call.
        count++;
        if (count == 2) {
            // Resetting to -4 rather than 0 sets the gap: five increments (to -3, -2, -1, 0, 1)
            // before the next setInterstitiel call and six before the next ad check.
            count = -4;

            // When no interstitial is held, the tap falls back to opening the target at once; the
            // counter has still been reset, so the next check is again six taps away.
            if (AdControl.mInterstitialAd != null) {
                // Source and target are stored on AdControl's static fields instead of being
                // started here; this branch itself makes no startActivity call.
                AdControl.activityFrom = activityFrom;
                AdControl.activityTo = activityTo;
                // Swaps the content container for the loading layout and hides the action bar
                // before show is called, so only ad_layout is visible when the full-screen ad
                // opens.
                ad_layout.setVisibility(View.VISIBLE);
                layout_container.setVisibility(View.GONE);
                getSupportActionBar().hide();
                AdControl.mInterstitialAd.show(MainActivity.this);
            } else {
                Intent intent = new Intent(activityFrom, activityTo);
                startActivity(intent);
            }

        } else if (count == 1) {
            // Called one tap ahead of the ad check with the same two layouts the show branch
            // toggles; the target still opens on this tap without waiting.
            AdControl.setInterstitiel(ad_layout, layout_container);
            //start a new activity
            Intent intent = new Intent(activityFrom, activityTo);
            startActivity(intent);
        } else {
            //start a new activity
            Intent intent = new Intent(activityFrom, activityTo);
            // Every other count value, including the four taps right after a reset, opens the
            // target directly with no ad step.
            startActivity(intent);
        }
    }

}
