/*
 * Shows past Take 5 drawings as a list of cards. onCreate opens a loading dialog and queues a GET
 * for a JSON array. The main-thread reply is turned into Take_5 objects with five number strings
 * and a draw date, and the list is handed to a new RVAdapter on the RecyclerView. A network error
 * or any exception while reading the reply closes the dialog and shows the internet error message.
 * The per-screen request queue is stopped in onDestroy, and the Up arrow finishes the screen.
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
import com.welveza.nylotteryresults.Models.Take_5;
import com.welveza.nylotteryresults.R;
import com.welveza.nylotteryresults.Utils.AdControl;
import com.welveza.nylotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Take_5HistoriqueActivity extends AppCompatActivity {
    /**
     * Set in onCreate only after callAPI has queued the request; the reply handler depends on it
     * being assigned by the time the main thread is free again.
     */
    RecyclerView recyclerView ;
    RVAdapter rva ;
    /**
     * Shared by reference with RVAdapter; the reply handler empties and refills it before an
     * adapter is attached.
     */
    List<Take_5> Take_5s;
    /**
     * Temporary holder for the element being built; each loop pass makes a fresh object, so no two
     * list entries are the same instance.
     */
    private Take_5 take_5 ;
    private RelativeLayout mBannerContainer;
    private AdView adView;
    /**
     * Assigned in callAPI, which onCreate always runs, so onDestroy finds it non-null.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_5_historique);
        setTitle("TAKE 5 - Past Drawings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Take_5s = new ArrayList<>();
        // Safe to call before the RecyclerView lookup because Volley delivers the reply as a
        // main-thread message that runs after onCreate finishes.
        callAPI();
        recyclerView = findViewById(R.id.rv);
        // The list's own bounds are fixed by its layout, not by the number of rows, so item
        // changes need not resize it.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        mBannerContainer = findViewById(R.id.banner_container);
        AdControl.setBanner(this, adView, mBannerContainer);
    }
    private void callAPI (){
        // Every path out of the request closes this dialog: the success branch, the catch and the
        // error listener.
        Message.showLoadingDialog("Loading, Please wait...",this);
        String url="http://lottery-results.example/loto_usa_api/Api/getAllNew_york_take_5";
        // Sends a GET and expects a top-level JSON array; a body that does not parse as one goes
        // to the error listener instead.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener< JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Emptied first so a repeat delivery replaces the rows rather than
                            // appending; an empty array yields an empty list and zero rows.
                            Take_5s.clear();
                            for (int i = 0; i<response.length(); i++) {
                                take_5 = new Take_5();
                                // Each getString throws when its key is absent, aborting the loop
                                // into the catch; numeric JSON values come back as their text.
                                take_5.setN1(response.getJSONObject(i).getString("n1"));
                                take_5.setN2(response.getJSONObject(i).getString("n2"));
                                take_5.setN3(response.getJSONObject(i).getString("n3"));
                                take_5.setN4(response.getJSONObject(i).getString("n4"));
                                take_5.setN5(response.getJSONObject(i).getString("n5"));
                                take_5.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                Take_5s.add(take_5);

                            }
                            // A fresh adapter wraps the refilled list; for a three-element reply
                            // getItemCount returns 3 and three cards are bound.
                            rva = new RVAdapter(Take_5s);
                            recyclerView.setAdapter(rva);
                            Message.closeDialog();
                        } catch (Exception e) {
                            Message.closeDialog();
                            // Rows already added before the exception stay in the list, but no
                            // adapter is set, so the screen shows none of them.
                            Message.showErrorDialog(getString(R.string.internet_error),Take_5HistoriqueActivity.this);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error),Take_5HistoriqueActivity.this);
            }
        });



        // One queue per call and per screen; its threads are what onDestroy stops.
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
        // Handles only the Up arrow by finishing the screen; any other item is left to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Non-static inner adapter with a single row layout; it reads Take_5List on each bind, so it
     * reflects the list's current contents.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder>{


        List<Take_5> Take_5List;

        RVAdapter(List<Take_5> Take_5s ){
            this.Take_5List = Take_5s;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Not attached to the parent here because RecyclerView attaches rows itself; the
            // parent only supplies layout params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.take5_cardview_item, parent, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder holder, final int position) {
            // position is between 0 and getItemCount() - 1; each TextView receives the stored
            // string unchanged, the date and then n1 to n5.
            holder.txtTirageDu.setText(Take_5List.get(position).getTirage_du());
            holder.txtN1.setText(Take_5List.get(position).getN1());
            holder.txtN2.setText(Take_5List.get(position).getN2());
            holder.txtN3.setText(Take_5List.get(position).getN3());
            holder.txtN4.setText(Take_5List.get(position).getN4());
            holder.txtN5.setText(Take_5List.get(position).getN5());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return Take_5List.size();
        }

        /**
         * Resolves the card's TextViews once per inflated row, so rebinding a recycled row only
         * changes text.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu,txtN1,txtN2,txtN3,txtN4,txtN5;


            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                // These ids must be present in take5_cardview_item; a missing one leaves its field
                // null and the bind step then throws.
                txtTirageDu = itemView.findViewById(R.id.txt_take_5_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_take_5_n1);
                txtN2 = itemView.findViewById(R.id.txt_take_5_n2);
                txtN3 = itemView.findViewById(R.id.txt_take_5_n3);
                txtN4 = itemView.findViewById(R.id.txt_take_5_n4);
                txtN5 = itemView.findViewById(R.id.txt_take_5_n5);
            }
        }
    }


}
