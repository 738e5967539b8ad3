/*
 * Shows past Win 4 evening drawings as a list of cards. onCreate opens a loading dialog and queues
 * a GET for a JSON array. The main-thread reply is read into Win_4 objects holding the strings n1
 * to n5 and a draw date, and the filled list is wrapped in a new RVAdapter on the RecyclerView. A
 * network error or any exception while reading closes the dialog and shows the internet error
 * message. The screen owns its request queue, stops it in onDestroy and closes on the Up arrow.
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
import com.welveza.nylotteryresults.Models.Win_4;
import com.welveza.nylotteryresults.R;
import com.welveza.nylotteryresults.Utils.AdControl;
import com.welveza.nylotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Win_4_eveningHistoriqueActivity extends AppCompatActivity {
    /**
     * Found in onCreate after the request is queued; the reply handler uses it, so it must be set
     * before the main thread processes the reply.
     */
    RecyclerView recyclerView ;
    RVAdapter rva ;
    /**
     * The same list object is later held by the adapter, so what the handler puts here is exactly
     * what is bound.
     */
    List<Win_4> Win_4s;
    private Win_4 win_4;
    private RelativeLayout mBannerContainer;
    private AdView adView;
    /**
     * Created in callAPI, which runs unconditionally from onCreate, so it exists when onDestroy
     * stops it.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_4_evening_historique);
        setTitle("Win4 Evening - Past Drawings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Win_4s = new ArrayList<>();
        // Queuing this early works because the response is posted to the main thread and runs only
        // after onCreate has set up the RecyclerView.
        callAPI();
        recyclerView = findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        mBannerContainer = findViewById(R.id.banner_container);
        AdControl.setBanner(this, adView, mBannerContainer);
    }
    private void callAPI (){
        // Closed again on success, on a caught exception and on a network error, so no exit leaves
        // it open.
        Message.showLoadingDialog("Loading, Please wait...",this);
        String url="http://lottery-results.example/loto_usa_api/Api/getAllNew_york_win_4_evening";
        // Issues a GET and parses the body as a JSON array; a malformed or non-array body is
        // routed to onErrorResponse.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener< JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Emptied before refilling so a repeated reply replaces rows rather
                            // than doubling them; an empty array produces zero rows.
                            Win_4s.clear();
                            for (int i = 0; i<response.length(); i++) {
                                win_4 = new Win_4();
                                // Reads five fields, n1 through n5, plus the date; a missing key
                                // makes getString throw, which skips to the catch.
                                win_4.setN1(response.getJSONObject(i).getString("n1"));
                                win_4.setN2(response.getJSONObject(i).getString("n2"));
                                win_4.setN3(response.getJSONObject(i).getString("n3"));
                                win_4.setN4(response.getJSONObject(i).getString("n4"));
                                win_4.setN5(response.getJSONObject(i).getString("n5"));
                                win_4.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                Win_4s.add(win_4);

                            }
                            // New adapter over the refilled list; for a reply of four objects,
                            // getItemCount gives 4 and four cards are created or recycled.
                            rva = new RVAdapter(Win_4s);
                            recyclerView.setAdapter(rva);
                            Message.closeDialog();
                        } catch (Exception e) {
                            Message.closeDialog();
                            // Entries added before an exception stay in the list, but no adapter
                            // is attached, so none of them appear.
                            Message.showErrorDialog(getString(R.string.internet_error),Win_4_eveningHistoriqueActivity.this);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error),Win_4_eveningHistoriqueActivity.this);
            }
        });



        // Each call builds its own queue and threads, which is why the matching stop call sits in
        // onDestroy.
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
        // The Up arrow finishes the screen; other menu items go to the superclass unchanged.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Non-static inner adapter with a single row type; it reads Win_4List on each bind and does
     * not copy it.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder>{


        List<Win_4> Win_4List;

        RVAdapter(List<Win_4> Win_4s ){
            this.Win_4List = Win_4s;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView attaches the inflated card itself, so attachToRoot is false and the
            // parent only provides layout params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.win_4_evening_cardview_item, parent, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder holder, final int position) {
            // position runs from 0 to getItemCount() - 1; the date and n1 to n5 are shown exactly
            // as the reply gave them.
            holder.txtTirageDu.setText(Win_4List.get(position).getTirage_du());
            holder.txtN1.setText(Win_4List.get(position).getN1());
            holder.txtN2.setText(Win_4List.get(position).getN2());
            holder.txtN3.setText(Win_4List.get(position).getN3());
            holder.txtN4.setText(Win_4List.get(position).getN4());
            holder.txtN5.setText(Win_4List.get(position).getN5());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            // Counts the shared list directly, so it tracks whatever the reply handler last left
            // there.
            return Win_4List.size();
        }

        /**
         * Holds the card's views, looked up once per inflated row, so binding does no searches.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu,txtN1,txtN2,txtN3,txtN4,txtN5;


            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                // These ids must exist in win_4_evening_cardview_item; if one is missing its field
                // is null and setText in onBindViewHolder throws.
                txtTirageDu = itemView.findViewById(R.id.txt_win_4_evening_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_win_4_evening_n1);
                txtN2 = itemView.findViewById(R.id.txt_win_4_evening_n2);
                txtN3 = itemView.findViewById(R.id.txt_win_4_evening_n3);
                txtN4 = itemView.findViewById(R.id.txt_win_4_evening_n4);
                txtN5 = itemView.findViewById(R.id.txt_win_4_evening_n5);
            }
        }
    }

}
