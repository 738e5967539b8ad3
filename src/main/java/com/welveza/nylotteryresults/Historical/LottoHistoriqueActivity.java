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
import com.welveza.nylotteryresults.Models.Lotto;
import com.welveza.nylotteryresults.R;
import com.welveza.nylotteryresults.Utils.AdControl;
import com.welveza.nylotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LottoHistoriqueActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RVAdapter rva;
    /**
     * Draws parsed from the last response; the adapter is handed this same list object, not a
     * copy.
     */
    List<Lotto> Lottos;
    /**
     * Reused only as a variable while parsing: each element gets a new instance, so the list never
     * holds the same object twice.
     */
    private Lotto lotto;

    private AdView adView;
    private RequestQueue queue;
    private RelativeLayout mBannerContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lotto_historique);
        setTitle("Lotto - Past Drawings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Lottos = new ArrayList<>();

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

        JsonArrayRequest jsonRequest = new JsonArrayRequest("http://lotto-api.example/loto_usa_api/Api/getAllNew_york_lotto",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // A JSONException, for example when an element lacks "n7", jumps to the
                        // catch. Entries added before it stay in Lottos, but no adapter is
                        // attached, so no rows appear.
                        try {
                            // Clearing first stops a repeated response from appending its draws
                            // after the earlier ones.
                            LottoHistoriqueActivity.this.Lottos.clear();

                            // Example: a two-element array gives two Lotto entries in server
                            // order, so getItemCount returns 2. An empty array attaches an adapter
                            // with no rows and raises no error dialog.
                            for (int i = 0; i < response.length(); i++) {
                                lotto = new Lotto();
                                lotto.setN1(response.getJSONObject(i).getString("n1"));
                                lotto.setN2(response.getJSONObject(i).getString("n2"));
                                lotto.setN3(response.getJSONObject(i).getString("n3"));
                                lotto.setN4(response.getJSONObject(i).getString("n4"));
                                lotto.setN5(response.getJSONObject(i).getString("n5"));
                                lotto.setN6(response.getJSONObject(i).getString("n6"));
                                lotto.setN7(response.getJSONObject(i).getString("n7"));
                                lotto.setTirage_du(response.getJSONObject(i).getString("tirage_du"));


                                LottoHistoriqueActivity.this.Lottos.add(lotto);
                            }

                            // Each successful response attaches a new adapter rather than
                            // notifying an existing one.
                            rva = new RVAdapter(LottoHistoriqueActivity.this.Lottos);
                            recyclerView.setAdapter(rva);

                            Message.closeDialog();

                        } catch (Exception e) {
                            Message.closeDialog();
                            Message.showErrorDialog(getString(R.string.internet_error), LottoHistoriqueActivity.this);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, HTTP errors and bodies that are not a JSON array arrive here and
                // show the same message as a parse failure.
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), LottoHistoriqueActivity.this);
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
        List<Lotto> lottoList;

        RVAdapter(List<Lotto> Lottos) {
            this.lottoList = Lottos;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lotto_cardview_item, viewGroup, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder lottoViewHolder, int i) {
            // Position i indexes the list directly, so rows follow response order; each of the
            // eight fields is set on every bind, so a recycled card shows no stale values.
            lottoViewHolder.txtTirageDu.setText(lottoList.get(i).getTirage_du());
            lottoViewHolder.txtN1.setText(lottoList.get(i).getN1());
            lottoViewHolder.txtN2.setText(lottoList.get(i).getN2());
            lottoViewHolder.txtN3.setText(lottoList.get(i).getN3());
            lottoViewHolder.txtN4.setText(lottoList.get(i).getN4());
            lottoViewHolder.txtN5.setText(lottoList.get(i).getN5());
            lottoViewHolder.txtN6.setText(lottoList.get(i).getN6());
            lottoViewHolder.txtN7.setText(lottoList.get(i).getN7());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return lottoList.size();
        }

        /**
         * Looks up the card's text views once when the card is inflated, so binding does not
         * search the view tree again.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {

            CardView cv;
            TextView txtTirageDu, txtN1, txtN2, txtN3, txtN4, txtN5, txtN6, txtN7;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_lotto_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_lotto_n1);
                txtN2 = itemView.findViewById(R.id.txt_lotto_n2);
                txtN3 = itemView.findViewById(R.id.txt_lotto_n3);
                txtN4 = itemView.findViewById(R.id.txt_lotto_n4);
                txtN5 = itemView.findViewById(R.id.txt_lotto_n5);
                txtN6 = itemView.findViewById(R.id.txt_lotto_n6);
                txtN7 = itemView.findViewById(R.id.txt_lotto_n7);

            }
        }
    }

}
