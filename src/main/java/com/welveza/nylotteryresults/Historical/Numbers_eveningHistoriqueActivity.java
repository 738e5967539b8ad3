/*
 * Fetches past New York Numbers evening drawings as a JSON array with Volley and lists them as
 * cards in a vertical RecyclerView above a banner ad. onCreate calls callAPI, which shows a
 * loading dialog and queues the request. The listener turns each element's n1 to n4 and tirage_du
 * into a Numbers object, then attaches a new RVAdapter over the filled list. A parse failure or
 * network error closes the dialog and shows an error dialog, and onDestroy stops the queue.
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

public class Numbers_eveningHistoriqueActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RVAdapter rva;
    /**
     * Shared by reference with the adapter; onResponse refills it in place.
     */
    List<Numbers> Numberss;
    private Numbers numbers;
    private AdView adView;
    /**
     * Set only in callAPI, which onCreate always calls before onDestroy can use it.
     */
    private RequestQueue requestQueue;
    private RelativeLayout mBannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numbers_evening_historique);
        setTitle("Numbers Evening - Past Drawings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Numberss = new ArrayList<>();

        //Rest API
        callAPI();

        recyclerView = findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        //Banner ads
        mBannerContainer = findViewById(R.id.banner_container);
        AdControl.setBanner(this, adView, mBannerContainer);
    }

    /**
     * Success, parse failure and Volley error each close the loading dialog before anything else
     * is shown.
     */
    private void callAPI() {

        Message.showLoadingDialog("Loading, Please wait...", Numbers_eveningHistoriqueActivity.this);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getAllNew_york_numbers_evening",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            Numberss.clear();
                            // A response of five objects yields five Numbers entries and five
                            // cards.
                            for (int i = 0; i < response.length(); i++) {
                                numbers = new Numbers();
                                // Values are read as strings, numeric ones converted; a missing
                                // key throws into the catch.
                                numbers.setN1(response.getJSONObject(i).getString("n1"));
                                numbers.setN2(response.getJSONObject(i).getString("n2"));
                                numbers.setN3(response.getJSONObject(i).getString("n3"));
                                numbers.setN4(response.getJSONObject(i).getString("n4"));
                                numbers.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                Numberss.add(numbers);
                            }
                            // Reached only when every element parsed, so a bad element means no
                            // list is shown.
                            rva = new RVAdapter(Numberss);
                            recyclerView.setAdapter(rva);
                            Message.closeDialog();
                        } catch (Exception error) {
                            Message.closeDialog();
                            Message.showErrorDialog(getString(R.string.internet_error), Numbers_eveningHistoriqueActivity.this);
                        }
                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), Numbers_eveningHistoriqueActivity.this);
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
        // The Up arrow enabled in onCreate finishes this screen; other items fall through.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows each Numbers entry on a card from numbers_evening_cardview_item, reading the shared
     * list at bind time.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        List<Numbers> NumbersList;

        RVAdapter(List<Numbers> Numberss) {
            this.NumbersList = Numberss;
        }


        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false since RecyclerView attaches the view; the parent supplies
            // layout params.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.numbers_evening_cardview_item, parent, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder lotoViewHolder, int i) {
            // Position i maps straight to list index i, so cards follow the response order.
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
         * Caches the date view and four number views of one card so binding only sets text.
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
                txtTirageDu = itemView.findViewById(R.id.txt_numbers_evening_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_numbers_evening_n1);
                txtN2 = itemView.findViewById(R.id.txt_numbers_evening_n2);
                txtN3 = itemView.findViewById(R.id.txt_numbers_evening_n3);
                txtN4 = itemView.findViewById(R.id.txt_numbers_evening_n4);

            }
        }
    }
}
