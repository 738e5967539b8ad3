/*
 * Shows a scrolling list of past Pick 10 drawings, each with twenty drawn numbers and a draw
 * label, fetched as a JSON array over HTTP. onCreate opens a loading dialog through callAPI,
 * queues a Volley request, and prepares the RecyclerView and the banner. On the main thread, the
 * response listener turns each array element into a Pick_10 row in the shared Pick_10s list, then
 * attaches a new RVAdapter that inflates one card per row. Network errors and parse failures both
 * close the loading dialog and show the internet error dialog. The request queue is created per
 * activity and stopped in onDestroy.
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
import com.welveza.nylotteryresults.Models.Pick_10;
import com.welveza.nylotteryresults.R;
import com.welveza.nylotteryresults.Utils.AdControl;
import com.welveza.nylotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class pick_10HistoriqueActivity extends AppCompatActivity {


    RVAdapter rva;
    RecyclerView recyclerView;
    /**
     * Backing list that the adapter reads directly, and that is cleared and refilled on each
     * successful response.
     */
    List<Pick_10> Pick_10s;
    /**
     * The parse loop assigns a new object here on each pass, so earlier rows in the list are not
     * overwritten.
     */
    private Pick_10 pick_10;
    private RelativeLayout mBannerContainer;
    private AdView adView;
    /**
     * Assigned only in callAPI, which onCreate always runs, so onDestroy finds it set.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_10_historique);
        this.setTitle("Pick 10 - Past Drawings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Pick_10s = new ArrayList <>();


        // The request runs on Volley's worker threads, and its callbacks are posted to the main
        // thread after onCreate returns, so recyclerView is already found and configured by then.
        callAPI();

        recyclerView = findViewById(R.id.rv);
        // The list's own bounds don't depend on how many drawings it holds, so content changes
        // need no relayout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        mBannerContainer = findViewById(R.id.banner_container);
        AdControl.setBanner(this, adView, mBannerContainer);
    }




    /**
     * The loading dialog opened here is closed on each outcome: success, a parse exception, or a
     * Volley error.
     */
    private void callAPI() {
        Message.showLoadingDialog("Loading, Please wait...", this);
        JsonArrayRequest arrayRequest = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getAllNew_york_pick_10",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {


                            // Clearing first stops a repeated delivery from appending a second
                            // copy of every drawing.
                            Pick_10s.clear();
                            for (int i = 0; i < response.length(); i++) {
                                pick_10 = new Pick_10();
                                // Each element must carry the keys n1 through n20 and tirage_du as
                                // strings; getString throws on a missing key, for example an
                                // element with only nineteen numbers, and that drops straight to
                                // the catch.
                                pick_10.setN1(response.getJSONObject(i).getString("n1"));
                                pick_10.setN2(response.getJSONObject(i).getString("n2"));
                                pick_10.setN3(response.getJSONObject(i).getString("n3"));
                                pick_10.setN4(response.getJSONObject(i).getString("n4"));
                                pick_10.setN5(response.getJSONObject(i).getString("n5"));
                                pick_10.setN6(response.getJSONObject(i).getString("n6"));
                                pick_10.setN7(response.getJSONObject(i).getString("n7"));
                                pick_10.setN8(response.getJSONObject(i).getString("n8"));
                                pick_10.setN9(response.getJSONObject(i).getString("n9"));
                                pick_10.setN10(response.getJSONObject(i).getString("n10"));
                                pick_10.setN11(response.getJSONObject(i).getString("n11"));
                                pick_10.setN12(response.getJSONObject(i).getString("n12"));
                                pick_10.setN13(response.getJSONObject(i).getString("n13"));
                                pick_10.setN14(response.getJSONObject(i).getString("n14"));
                                pick_10.setN15(response.getJSONObject(i).getString("n15"));
                                pick_10.setN16(response.getJSONObject(i).getString("n16"));
                                pick_10.setN17(response.getJSONObject(i).getString("n17"));
                                pick_10.setN18(response.getJSONObject(i).getString("n18"));
                                pick_10.setN19(response.getJSONObject(i).getString("n19"));
                                pick_10.setN20(response.getJSONObject(i).getString("n20"));
                                pick_10.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                // An array of 50 elements yields 50 rows here, and getItemCount
                                // later reports 50.
                                Pick_10s.add(pick_10);

                            }

                            // The adapter is attached only after the whole array has parsed, so a
                            // failure part-way shows no list, not a partial one.
                            rva = new RVAdapter(Pick_10s);
                            recyclerView.setAdapter(rva);
                            Message.closeDialog();

                        } catch (Exception e) {

                            // Any exception, including a malformed element, shows the user the
                            // same internet error as a failed connection.
                            Message.closeDialog();
                            Message.showErrorDialog(getString(R.string.internet_error), pick_10HistoriqueActivity.this);

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Runs for HTTP errors and for failures to connect, and closes the loading dialog
                // before the error dialog appears.
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), pick_10HistoriqueActivity.this);

            }
        });
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(arrayRequest);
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

        // android.R.id.home is the up arrow enabled in onCreate; it finishes this activity, and
        // other items go to the default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {
        /**
         * Holds the activity's Pick_10s list itself, so its size is whatever the last parse
         * produced.
         */
        List<Pick_10> Pick_10List;

        RVAdapter(List<Pick_10> Pick_10s) {
            this.Pick_10List = Pick_10s;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // pick_10_cardview_item must contain every id the holder looks up, from txt_pick_10_n1
            // to txt_pick_10_n20 plus the draw label.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pick_10_cardview_item, viewGroup, false);

            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder lotoViewHolder, int i) {
            // i is the card's adapter position; all twenty numbers and the label are set on every
            // bind, so a recycled card never shows values from the drawing it held before.
            lotoViewHolder.txtTirageDu.setText(Pick_10List.get(i).getTirage_du());
            lotoViewHolder.txtN1.setText(Pick_10List.get(i).getN1());
            lotoViewHolder.txtN2.setText(Pick_10List.get(i).getN2());
            lotoViewHolder.txtN3.setText(Pick_10List.get(i).getN3());
            lotoViewHolder.txtN4.setText(Pick_10List.get(i).getN4());
            lotoViewHolder.txtN5.setText(Pick_10List.get(i).getN5());
            lotoViewHolder.txtN6.setText(Pick_10List.get(i).getN6());
            lotoViewHolder.txtN7.setText(Pick_10List.get(i).getN7());
            lotoViewHolder.txtN8.setText(Pick_10List.get(i).getN8());
            lotoViewHolder.txtN9.setText(Pick_10List.get(i).getN9());
            lotoViewHolder.txtN10.setText(Pick_10List.get(i).getN10());
            lotoViewHolder.txtN11.setText(Pick_10List.get(i).getN11());
            lotoViewHolder.txtN12.setText(Pick_10List.get(i).getN12());
            lotoViewHolder.txtN13.setText(Pick_10List.get(i).getN13());
            lotoViewHolder.txtN14.setText(Pick_10List.get(i).getN14());
            lotoViewHolder.txtN15.setText(Pick_10List.get(i).getN15());
            lotoViewHolder.txtN16.setText(Pick_10List.get(i).getN16());
            lotoViewHolder.txtN17.setText(Pick_10List.get(i).getN17());
            lotoViewHolder.txtN18.setText(Pick_10List.get(i).getN18());
            lotoViewHolder.txtN19.setText(Pick_10List.get(i).getN19());
            lotoViewHolder.txtN20.setText(Pick_10List.get(i).getN20());

        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            // An empty JSON array gives zero rows, so the list shows no cards rather than an
            // error.
            return Pick_10List.size();
        }

        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu;
            TextView txtN1;
            TextView txtN2;
            TextView txtN3;
            TextView txtN4;
            TextView txtN5;
            TextView txtN6;
            TextView txtN7;
            TextView txtN8;
            TextView txtN9;
            TextView txtN10;
            TextView txtN11;
            TextView txtN12;
            TextView txtN13;
            TextView txtN14;
            TextView txtN15;
            TextView txtN16;
            TextView txtN17;
            TextView txtN18;
            TextView txtN19;
            TextView txtN20;

            /**
             * Resolves all twenty-one text views once when a card is inflated, so scrolling only
             * rebinds text and repeats no lookups.
             */
            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_pick_10_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_pick_10_n1);
                txtN2 = itemView.findViewById(R.id.txt_pick_10_n2);
                txtN3 = itemView.findViewById(R.id.txt_pick_10_n3);
                txtN4 = itemView.findViewById(R.id.txt_pick_10_n4);
                txtN5 = itemView.findViewById(R.id.txt_pick_10_n5);
                txtN6 = itemView.findViewById(R.id.txt_pick_10_n6);
                txtN7 = itemView.findViewById(R.id.txt_pick_10_n7);
                txtN8 = itemView.findViewById(R.id.txt_pick_10_n8);
                txtN9 = itemView.findViewById(R.id.txt_pick_10_n9);
                txtN10 = itemView.findViewById(R.id.txt_pick_10_n10);
                txtN11 = itemView.findViewById(R.id.txt_pick_10_n11);
                txtN12 = itemView.findViewById(R.id.txt_pick_10_n12);
                txtN13 = itemView.findViewById(R.id.txt_pick_10_n13);
                txtN14 = itemView.findViewById(R.id.txt_pick_10_n14);
                txtN15 = itemView.findViewById(R.id.txt_pick_10_n15);
                txtN16 = itemView.findViewById(R.id.txt_pick_10_n16);
                txtN17 = itemView.findViewById(R.id.txt_pick_10_n17);
                txtN18 = itemView.findViewById(R.id.txt_pick_10_n18);
                txtN19 = itemView.findViewById(R.id.txt_pick_10_n19);
                txtN20 = itemView.findViewById(R.id.txt_pick_10_n20);

            }
        }
    }
}
