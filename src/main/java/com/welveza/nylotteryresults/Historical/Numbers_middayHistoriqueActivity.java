/*
 * Fetches past New York Numbers midday drawings as a JSON array through Volley and shows them as
 * cards in a vertical RecyclerView, with a banner ad below. onCreate calls callAPI_NY, which shows
 * a loading dialog and queues the request. Its listener builds one Numbers object per element from
 * n1 to n4 and tirage_du and attaches a new RVAdapter over the list. Parse failures and network
 * errors both close the dialog and show an error dialog, and onDestroy stops the queue.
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
import com.welveza.nylotteryresults.Models.Numbers;
import com.welveza.nylotteryresults.R;
import com.welveza.nylotteryresults.Utils.AdControl;
import com.welveza.nylotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Numbers_middayHistoriqueActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RVAdapter rva;
    /**
     * Same list object the adapter reads; it is cleared and refilled in place.
     */
    List<Numbers> Numberss;
    private Numbers numbers;
    private AdView adView;
    /**
     * Assigned in callAPI_NY, which onCreate calls, so it is set by onDestroy.
     */
    private RequestQueue requestQueue;
    private RelativeLayout mBannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numbers_midday_historique);
        setTitle("Numbers Midday - Past Drawings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Numberss = new ArrayList<>();


        // The callback cannot run before onCreate returns on the main thread, so recyclerView
        // below is ready when the adapter is attached.
        callAPI_NY();
        recyclerView = findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        //Banner ads
        mBannerContainer = findViewById(R.id.banner_container);
        AdControl.setBanner(this, adView, mBannerContainer);
    }


    /**
     * Each outcome (success, parse failure, Volley error) closes the loading dialog it opens.
     */
    private void callAPI_NY() {

        Message.showLoadingDialog("Loading, Please wait...", Numbers_middayHistoriqueActivity.this);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getAllNew_york_numbers_midday",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            Numberss.clear();
                            // Two array elements give two Numbers entries, and getItemCount
                            // returns 2.
                            for (int i = 0; i < response.length(); i++) {
                                numbers = new Numbers();
                                // getString yields text even for numeric values; a missing key
                                // throws and skips to the catch.
                                numbers.setN1(response.getJSONObject(i).getString("n1"));
                                numbers.setN2(response.getJSONObject(i).getString("n2"));
                                numbers.setN3(response.getJSONObject(i).getString("n3"));
                                numbers.setN4(response.getJSONObject(i).getString("n4"));
                                numbers.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                Numberss.add(numbers);
                            }
                            // Only reached when all elements parsed, so one bad element means no
                            // list appears.
                            rva = new RVAdapter(Numberss);
                            recyclerView.setAdapter(rva);
                            Message.closeDialog();
                        } catch (Exception error) {
                            Message.closeDialog();
                            Message.showErrorDialog(getString(R.string.internet_error), Numbers_middayHistoriqueActivity.this);
                        }
                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), Numbers_middayHistoriqueActivity.this);
            }

        });
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the queue's dispatcher threads with this screen.
        requestQueue.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up arrow finishes the screen; every other item goes to the superclass.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Binds entries of the shared list to cards from numbers_midday_cardview_item, reading the
     * list at bind time.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        List<Numbers> NumbersList;

        RVAdapter(List<Numbers> Numberss) {
            this.NumbersList = Numberss;
        }


        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView attaches the view, hence false; the parent still gives the card its
            // layout params.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.numbers_midday_cardview_item, parent, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder lotoViewHolder, int i) {
            // Index i is the list index, so cards keep the order the response gave.
            lotoViewHolder.txtTirageDu.setText(NumbersList.get(i).getTirage_du());
            lotoViewHolder.txtN1.setText(NumbersList.get(i).getN1());
            lotoViewHolder.txtN2.setText(NumbersList.get(i).getN2());
            lotoViewHolder.txtN3.setText(NumbersList.get(i).getN3());
            lotoViewHolder.txtN4.setText(NumbersList.get(i).getN4());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return NumbersList.size();
        }

        /**
         * Looks up one card's date view and four number views once so binding only sets text.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {

            CardView cv;
            TextView txtTirageDu;
            TextView txtN1;
            TextView txtN2;
            TextView txtN3;
            TextView txtN4;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_numbers_midday_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_numbers_midday_n1);
                txtN2 = itemView.findViewById(R.id.txt_numbers_midday_n2);
                txtN3 = itemView.findViewById(R.id.txt_numbers_midday_n3);
                txtN4 = itemView.findViewById(R.id.txt_numbers_midday_n4);

            }
        }
    }
}
