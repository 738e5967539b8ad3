/*
 * Shows past Powerball drawings as a scrolling list of cards. onCreate opens a loading dialog and
 * queues one HTTP GET for a JSON array. When Volley delivers the reply on the main thread, each
 * element is copied into a Powerball with seven number strings and a draw date, and a new
 * RVAdapter over that list is attached to the RecyclerView. A network error or a parse exception
 * closes the dialog and shows the same internet error message. The request queue belongs to this
 * screen and is stopped in onDestroy.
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
import com.welveza.nylotteryresults.Models.Powerball;
import com.welveza.nylotteryresults.R;
import com.welveza.nylotteryresults.Utils.AdControl;
import com.welveza.nylotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Power_ballHistoriqueActivity extends AppCompatActivity {
    /**
     * Looked up in onCreate after callAPI has already queued the request; the response listener
     * reads it later, so it must be assigned before control returns to the main loop.
     */
    RecyclerView recyclerView ;
    RVAdapter rva ;
    /**
     * The adapter holds this same list object rather than a copy, so the response handler's
     * clear-and-refill is exactly what the rows show.
     */
    List<Powerball> Powerballs;
    private RelativeLayout mBannerContainer;
    private AdView adView;
    /**
     * Created in callAPI, which onCreate always calls, so it is set before onDestroy can stop it.
     */
    private RequestQueue requestQueue;
    /**
     * Reused as a scratch reference, but a new object is made for each array element, so every
     * list entry is distinct.
     */
    private Powerball powerball ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_ball_historique);
        setTitle("Powerball - Past Drawings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Powerballs = new ArrayList<>();
        // The request is queued before the views exist. This works because Volley posts the reply
        // to the main thread, which cannot run it until onCreate has returned and recyclerView is
        // set.
        callAPI();
        recyclerView = findViewById(R.id.rv);
        // Declares that the RecyclerView's own size does not depend on its items, so changes to
        // the items need not relayout the view itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        mBannerContainer = findViewById(R.id.banner_container);
        AdControl.setBanner(this, adView, mBannerContainer);
    }
    private void callAPI (){
        // Closed on each of the three exits below: success, parse exception and network error.
        Message.showLoadingDialog("Loading, Please wait...",this);
        String url="http://lottery-results.example/loto_usa_api/Api/getAllPower_ball";
        // This URL-only constructor sends a GET and parses the body as a JSONArray; a body that is
        // not an array is passed to onErrorResponse as a parse error, not to onResponse.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener< JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Clearing first stops a second delivery from duplicating rows. For a
                            // reply of two objects the loop adds two Powerballs and getItemCount
                            // then returns 2.
                            Powerballs.clear();
                            for (int i = 0; i<response.length(); i++) {
                                powerball = new Powerball();
                                // getString throws if a key is missing, which jumps to the catch;
                                // it also returns a JSON number as text, so every field stays a
                                // string.
                                powerball.setN1(response.getJSONObject(i).getString("n1"));
                                powerball.setN2(response.getJSONObject(i).getString("n2"));
                                powerball.setN3(response.getJSONObject(i).getString("n3"));
                                powerball.setN4(response.getJSONObject(i).getString("n4"));
                                powerball.setN5(response.getJSONObject(i).getString("n5"));
                                powerball.setN6(response.getJSONObject(i).getString("n6"));
                                powerball.setN7(response.getJSONObject(i).getString("n7"));
                                powerball.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                Powerballs.add(powerball);
                            }
                            // A new adapter is attached instead of notifying an old one; it wraps
                            // the same list object.
                            rva = new RVAdapter(Powerballs);
                            recyclerView.setAdapter(rva);
                            Message.closeDialog();
                        } catch (Exception e) {
                            Message.closeDialog();
                            // If the loop throws partway, the list keeps the entries added so far
                            // but setAdapter is skipped, so none of them are shown.
                            Message.showErrorDialog(getString(R.string.internet_error),Power_ballHistoriqueActivity.this);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error),Power_ballHistoriqueActivity.this);
            }
        });



        // Built per call, so this screen owns its own queue and worker threads, which is why
        // onDestroy stops it.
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
        // Only the Up arrow is handled here; any other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Non-static inner class, so each adapter keeps a reference to the enclosing activity. It has
     * one row type and reads its list live on every bind.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder>{

        List<Powerball> PowerballList;

        RVAdapter(List<Powerball> Powerballs ){
            this.PowerballList = Powerballs;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the card's layout params are resolved.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.powerball_cardview_item, parent, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder holder, final int position) {
            // position runs from 0 to getItemCount() - 1; each TextView gets the raw string from
            // the reply, the date first and then n1 through n7.
            holder.txtTirageDu.setText(PowerballList.get(position).getTirage_du());
            holder.txtN1.setText(PowerballList.get(position).getN1());
            holder.txtN2.setText(PowerballList.get(position).getN2());
            holder.txtN3.setText(PowerballList.get(position).getN3());
            holder.txtN4.setText(PowerballList.get(position).getN4());
            holder.txtN5.setText(PowerballList.get(position).getN5());
            holder.txtN6.setText(PowerballList.get(position).getN6());
            holder.txtN7.setText(PowerballList.get(position).getN7());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return PowerballList.size();
        }

        /**
         * Caches the view lookups once per inflated row so binding only sets text.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu,txtN1,txtN2,txtN3,txtN4,txtN5,txtN6,txtN7;


            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                // Each id must exist in powerball_cardview_item; if one is missing, findViewById
                // returns null and the matching setText in onBindViewHolder throws.
                txtTirageDu = itemView.findViewById(R.id.txt_powerball_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_powerball_n1);
                txtN2 = itemView.findViewById(R.id.txt_powerball_n2);
                txtN3 = itemView.findViewById(R.id.txt_powerball_n3);
                txtN4 = itemView.findViewById(R.id.txt_powerball_n4);
                txtN5 = itemView.findViewById(R.id.txt_powerball_n5);
                txtN6 = itemView.findViewById(R.id.txt_powerball_n6);
                txtN7 = itemView.findViewById(R.id.txt_powerball_n7);
            }
        }
    }


}
