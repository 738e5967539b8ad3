/*
 * Fetches every past Mega Millions drawing as a JSON array over HTTP with Volley and shows one
 * card per drawing in a vertical RecyclerView, with a banner ad below. onCreate starts the request
 * through callAPI, which shows a loading dialog while it runs. The response listener builds one
 * Mega_millions per array element from the keys n1 to n7 and tirage_du, then hands the filled list
 * to a new RVAdapter. A parse failure and a network error end the same way: the dialog closes and
 * an error dialog appears. The queue made in callAPI is stopped in onDestroy.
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
import com.welveza.nylotteryresults.Models.Mega_millions;
import com.welveza.nylotteryresults.R;
import com.welveza.nylotteryresults.Utils.AdControl;
import com.welveza.nylotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Mega_millionsHistoriqueActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RVAdapter rva;
    /**
     * Backing list shared by reference with the adapter; onResponse clears and refills this same
     * list rather than replacing it.
     */
    List<Mega_millions> Mega_millionss;
    /**
     * Scratch reference for the element being built; each loop pass points it at a new object, so
     * list entries stay distinct.
     */
    private Mega_millions Mega_million;
    private AdView adView;
    /**
     * Created in callAPI, so onDestroy depends on callAPI having run from onCreate.
     */
    private RequestQueue requestQueue;
    private RelativeLayout mBannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mega_millions_historique);
        setTitle("Mega Millions - Past Drawings");
        // Enables the Up arrow, whose press reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Mega_millionss = new ArrayList<>();

        // The response is delivered later on the main thread, after onCreate returns, so
        // recyclerView below is already found and laid out when the listener uses it.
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
     * Each of the three outcome paths below (success, parse failure, Volley error) closes the
     * loading dialog.
     */
    private void callAPI() {

        Message.showLoadingDialog("Loading, Please wait...", Mega_millionsHistoriqueActivity.this);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getAllMega_millions",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Clearing first means the list holds only this response's drawings.
                            Mega_millionss.clear();
                            // One entry per array element: a response of three objects gives three
                            // entries, and getItemCount then returns 3.
                            for (int i = 0; i < response.length(); i++) {
                                Mega_million = new Mega_millions();
                                // getString turns numeric JSON values into text, so numbers are
                                // kept and shown as strings; a missing key throws and jumps to the
                                // catch.
                                Mega_million.setN1(response.getJSONObject(i).getString("n1"));
                                Mega_million.setN2(response.getJSONObject(i).getString("n2"));
                                Mega_million.setN3(response.getJSONObject(i).getString("n3"));
                                Mega_million.setN4(response.getJSONObject(i).getString("n4"));
                                Mega_million.setN5(response.getJSONObject(i).getString("n5"));
                                Mega_million.setN6(response.getJSONObject(i).getString("n6"));
                                Mega_million.setN7(response.getJSONObject(i).getString("n7"));
                                Mega_million.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                Mega_millionss.add(Mega_million);
                            }
                            // The adapter is attached only if every element parsed.
                            rva = new RVAdapter(Mega_millionss);
                            recyclerView.setAdapter(rva);
                            Message.closeDialog();
                        } catch (Exception error) {
                            Message.closeDialog();
                            Message.showErrorDialog(getString(R.string.internet_error), Mega_millionsHistoriqueActivity.this);
                        }
                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), Mega_millionsHistoriqueActivity.this);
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
        // Only the Up arrow is handled; finish() closes this screen, and other items go to the
        // superclass.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Binds each Mega_millions in the shared list to a card from mega_millions_cardview_item,
     * reading the list at bind time.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        List<Mega_millions> Mega_millionsList;

        RVAdapter(List<Mega_millions> Mega_millionss) {
            this.Mega_millionsList = Mega_millionss;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the view itself; passing the parent
            // still resolves the card's layout params.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mega_millions_cardview_item, parent, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder lotoViewHolder, int i) {
            // Position i indexes straight into the list, so cards keep the order of the JSON
            // response: i = 0 is its first element.
            lotoViewHolder.txtTirageDu.setText(Mega_millionsList.get(i).getTirage_du());
            lotoViewHolder.txtN1.setText(Mega_millionsList.get(i).getN1());
            lotoViewHolder.txtN2.setText(Mega_millionsList.get(i).getN2());
            lotoViewHolder.txtN3.setText(Mega_millionsList.get(i).getN3());
            lotoViewHolder.txtN4.setText(Mega_millionsList.get(i).getN4());
            lotoViewHolder.txtN5.setText(Mega_millionsList.get(i).getN5());
            lotoViewHolder.txtN6.setText(Mega_millionsList.get(i).getN6());
            lotoViewHolder.txtN7.setText(Mega_millionsList.get(i).getN7());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return Mega_millionsList.size();
        }

        /**
         * Finds the date view and the seven number views once per card, so binding only sets text.
         */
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

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_megamillions_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_megamillions_n1);
                txtN2 = itemView.findViewById(R.id.txt_megamillions_n2);
                txtN3 = itemView.findViewById(R.id.txt_megamillions_n3);
                txtN4 = itemView.findViewById(R.id.txt_megamillions_n4);
                txtN5 = itemView.findViewById(R.id.txt_megamillions_n5);
                txtN6 = itemView.findViewById(R.id.txt_megamillions_n6);
                txtN7 = itemView.findViewById(R.id.txt_megamillions_n7);
            }
        }
    }
}
