/*
 * Shows past New York Lotto drawings. On creation the screen fetches a JSON array over HTTP with
 * Volley and turns each element into a Lotto holding seven number strings and a draw date. The
 * inner adapter then lists these in a RecyclerView. A loading dialog opens before the request and
 * closes on success or failure, and every failure ends in the same internet error dialog. The list
 * is shared by reference between the activity and its adapter, and onDestroy stops the queue that
 * callAPI creates.
 */
package com.welveza.nylotteryresults.Historical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.welveza.nylotteryresults.Models.Cash4life;
import com.welveza.nylotteryresults.R;
import com.welveza.nylotteryresults.Utils.AdControl;
import com.welveza.nylotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Cash_4_lifeHistoriqueActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RVAdapter rva;
    /**
     * Draws parsed from the last response; the adapter is handed this same list object, not a
     * copy.
     */
    List<Cash4life> Cash4lifes;
    /**
     * Reused only as a variable while parsing: each element gets a new instance, so the list never
     * holds the same object twice.
     */
    private Cash4life cash4life;

    private AdView adView;
    private RequestQueue queue;
    private RelativeLayout mBannerContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_4_life_historique);
        setTitle("Cash4Life - Past Drawings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Cash4lifes = new ArrayList<>();

        // Volley delivers the response later on the main thread, after onCreate returns, so
        // recyclerView is already assigned when the listener runs.
        callAPI();

        recyclerView = findViewById(R.id.rv);
        // Changes to the items will not resize the RecyclerView itself, so it need not remeasure
        // its own bounds when rows change.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        mBannerContainer = findViewById(R.id.banner_container);
        AdControl.setBanner(this, adView, mBannerContainer);


    }

    private void callAPI() {
        Message.showLoadingDialog("Loading, Please wait...", this);

        JsonArrayRequest jsonRequest = new JsonArrayRequest("http://lotto-api.example/loto_usa_api/Api/getAllCash_4_life",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // A JSONException, for example when an element lacks "n6", jumps to the
                        // catch. Entries added before it stay in Cash4lifes, but no adapter is
                        // attached, so no rows appear.
                        try {
                            // Clearing first stops a repeated response from appending its draws
                            // after the earlier ones.
                            Cash_4_lifeHistoriqueActivity.this.Cash4lifes.clear();

                            // Example: a three-element array gives three Cash4life entries in
                            // server order, so getItemCount returns 3. An empty array attaches an
                            // adapter with no rows and raises no error dialog.
                            for (int i = 0; i < response.length(); i++) {
                                cash4life = new Cash4life();
                                cash4life.setN1(response.getJSONObject(i).getString("n1"));
                                cash4life.setN2(response.getJSONObject(i).getString("n2"));
                                cash4life.setN3(response.getJSONObject(i).getString("n3"));
                                cash4life.setN4(response.getJSONObject(i).getString("n4"));
                                cash4life.setN5(response.getJSONObject(i).getString("n5"));
                                cash4life.setN6(response.getJSONObject(i).getString("n6"));
                                cash4life.setTirage_du(response.getJSONObject(i).getString("tirage_du"));


                                Cash_4_lifeHistoriqueActivity.this.Cash4lifes.add(cash4life);
                            }

                            // Each successful response attaches a new adapter rather than
                            // notifying an existing one.
                            rva = new RVAdapter(Cash_4_lifeHistoriqueActivity.this.Cash4lifes);
                            recyclerView.setAdapter(rva);

                            Message.closeDialog();

                        } catch (Exception e) {
                            Message.closeDialog();
                            Message.showErrorDialog(getString(R.string.internet_error), Cash_4_lifeHistoriqueActivity.this);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, HTTP errors and bodies that are not a JSON array arrive here and
                // show the same message as a parse failure.
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), Cash_4_lifeHistoriqueActivity.this);
            }
        });

        // Each call builds its own queue, and this is the reference that onDestroy stops.
        queue = Volley.newRequestQueue(this);
        queue.add(jsonRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the queue's dispatcher threads with this screen.
        queue.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the action bar, enabled in onCreate, finishes the screen; any other item goes to
        // the default handling.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }


    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        /**
         * The list object the activity fills, read on every bind.
         */
        List<Cash4life> Cash4lifeList;

        RVAdapter(List<Cash4life> Cash4lifes) {
            this.Cash4lifeList = Cash4lifes;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cash4life_cardview_item, viewGroup, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder Cash4lifeViewHolder, int i) {
            // Position i indexes the list directly, so rows follow response order; each of the
            // seven fields is set on every bind, so a recycled card shows no stale values.
            Cash4lifeViewHolder.txtTirageDu.setText(Cash4lifeList.get(i).getTirage_du());
            Cash4lifeViewHolder.txtN1.setText(Cash4lifeList.get(i).getN1());
            Cash4lifeViewHolder.txtN2.setText(Cash4lifeList.get(i).getN2());
            Cash4lifeViewHolder.txtN3.setText(Cash4lifeList.get(i).getN3());
            Cash4lifeViewHolder.txtN4.setText(Cash4lifeList.get(i).getN4());
            Cash4lifeViewHolder.txtN5.setText(Cash4lifeList.get(i).getN5());
            Cash4lifeViewHolder.txtN6.setText(Cash4lifeList.get(i).getN6());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return Cash4lifeList.size();
        }

        /**
         * Looks up the card's text views once when the card is inflated, so binding does not
         * search the view tree again.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {

            CardView cv;
            TextView txtTirageDu, txtN1, txtN2, txtN3, txtN4, txtN5, txtN6;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_cash4life_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_cash4life_n1);
                txtN2 = itemView.findViewById(R.id.txt_cash4life_n2);
                txtN3 = itemView.findViewById(R.id.txt_cash4life_n3);
                txtN4 = itemView.findViewById(R.id.txt_cash4life_n4);
                txtN5 = itemView.findViewById(R.id.txt_cash4life_n5);
                txtN6 = itemView.findViewById(R.id.txt_cash4life_n6);

            }
        }
    }

}
