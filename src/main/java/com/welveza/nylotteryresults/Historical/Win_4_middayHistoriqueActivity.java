/*
 * Shows a scrolling list of past Win 4 midday drawings fetched as a JSON array over HTTP. onCreate
 * opens a loading dialog through callAPI, queues a Volley request, and sets up the RecyclerView
 * and the banner. When the response arrives on the main thread, each array element becomes a Win_4
 * row in the shared Win_4s list, and a new RVAdapter renders one card per row. A network or parse
 * failure closes the loading dialog and shows the internet error dialog instead. The request queue
 * is stopped in onDestroy.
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

public class Win_4_middayHistoriqueActivity extends AppCompatActivity {


    RVAdapter rva;
    RecyclerView recyclerView;
    /**
     * Backing list shared by reference with the adapter and rebuilt on each successful response.
     */
    List<Win_4> Win_4s;
    /**
     * Each loop pass points this at a new object, so rows already added to the list keep their
     * values.
     */
    private Win_4 win_4;
    private RelativeLayout mBannerContainer;
    private AdView adView;
    /**
     * Created in callAPI, so onDestroy depends on onCreate having called callAPI.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_4_midday_historique);
        this.setTitle("Win4 Midday - Past Drawings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Win_4s = new ArrayList <>();


        // Volley posts the response to the main thread, which is busy until onCreate returns, so
        // recyclerView is assigned below before onResponse can use it.
        callAPI();

        recyclerView = findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        mBannerContainer = findViewById(R.id.banner_container);
        AdControl.setBanner(this, adView, mBannerContainer);

    }


    /**
     * The loading dialog opened here is closed on every exit: on success, in the parse catch, and
     * in the error listener.
     */
    private void callAPI() {
        Message.showLoadingDialog("Loading, Please wait...", this);
        JsonArrayRequest arrayRequest = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getAllNew_york_win_4_midday",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {


                            // Clearing first stops a second delivery from appending duplicate
                            // rows.
                            Win_4s.clear();
                            for (int i = 0; i < response.length(); i++) {
                                win_4 = new Win_4();
                                // getString throws when a key is absent, which jumps to the catch;
                                // for example, an element without "n5" stops the loop and no
                                // adapter is set.
                                win_4.setN1(response.getJSONObject(i).getString("n1"));
                                win_4.setN2(response.getJSONObject(i).getString("n2"));
                                win_4.setN3(response.getJSONObject(i).getString("n3"));
                                win_4.setN4(response.getJSONObject(i).getString("n4"));
                                win_4.setN5(response.getJSONObject(i).getString("n5"));
                                win_4.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                Win_4s.add(win_4);

                            }

                            // With three array elements, the adapter's getItemCount reports 3
                            // cards.
                            rva = new RVAdapter(Win_4s);
                            recyclerView.setAdapter(rva);
                            Message.closeDialog();

                        } catch (Exception e) {

                            // A parse failure shows the user the same internet error as a network
                            // failure.
                            Message.closeDialog();
                            Message.showErrorDialog(getString(R.string.internet_error), Win_4_middayHistoriqueActivity.this);

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The loading dialog must close before the error dialog appears.
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), Win_4_middayHistoriqueActivity.this);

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

        // The home id is the up arrow enabled in onCreate, and tapping it finishes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {
        /**
         * The same list object as the activity's Win_4s, not a copy.
         */
        List<Win_4> Win_4List;

        RVAdapter(List<Win_4> Win_4s) {
            this.Win_4List = Win_4s;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.win_4_midday_cardview_item, viewGroup, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder lotoViewHolder, int i) {
            // i is the adapter position, and every TextView is rewritten so a recycled card keeps
            // no numbers from its previous row.
            lotoViewHolder.txtTirageDu.setText(Win_4List.get(i).getTirage_du());
            lotoViewHolder.txtN1.setText(Win_4List.get(i).getN1());
            lotoViewHolder.txtN2.setText(Win_4List.get(i).getN2());
            lotoViewHolder.txtN3.setText(Win_4List.get(i).getN3());
            lotoViewHolder.txtN4.setText(Win_4List.get(i).getN4());
            lotoViewHolder.txtN5.setText(Win_4List.get(i).getN5());


        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return Win_4List.size();
        }

        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu;
            TextView txtN1;
            TextView txtN2;
            TextView txtN3;
            TextView txtN4;
            TextView txtN5;

            /**
             * Views are looked up once per inflated card, so binding only sets text.
             */
            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_win_4_midday_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_win_4_midday_n1);
                txtN2 = itemView.findViewById(R.id.txt_win_4_midday_n2);
                txtN3 = itemView.findViewById(R.id.txt_win_4_midday_n3);
                txtN4 = itemView.findViewById(R.id.txt_win_4_midday_n4);
                txtN5 = itemView.findViewById(R.id.txt_win_4_midday_n5);

            }
        }
    }
}
