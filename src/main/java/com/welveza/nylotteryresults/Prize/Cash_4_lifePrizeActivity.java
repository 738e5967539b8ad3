/*
 * Shows the Cash4Life payout table as a web page inside the app, with a banner ad below it and an
 * up arrow that closes the screen. onCreate opens a blocking loading dialog before the page starts
 * loading, and the WebViewClient closes that dialog when the page finishes, so the dialog must be
 * shown before loadUrl runs. The banner comes from AdControl, which builds its own AdView and
 * places it in the layout's banner container.
 */
package com.welveza.nylotteryresults.Prize;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.welveza.nylotteryresults.R;
import com.welveza.nylotteryresults.Utils.AdControl;
import com.welveza.nylotteryresults.Utils.Message;

public class Cash_4_lifePrizeActivity extends AppCompatActivity {


    private RelativeLayout     mBannerContainer;
    private AdView adView; //admob

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_4_life_prize);
        setTitle("Cash4Life - Payout");

        Message.showLoadingDialog("Loading, Please wait...",Cash_4_lifePrizeActivity.this);
        // getSupportActionBar() returns null when the theme has no action bar, so this screen
        // needs a theme that has one; the up arrow enabled here is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView=findViewById(R.id.webView);

        webView.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView webView, String url) {
                Message.closeDialog();
            }
        });

        webView.loadUrl("https://prizes.example/loto_usa/new-york-prize/cash4life.html");

        mBannerContainer  = this.findViewById(R.id.banner_container);
        AdControl.setBanner(this,adView,mBannerContainer);





    }


    //************** home button closes the screen *****************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the up arrow is handled here; any other item goes to the superclass so its default
        // handling still runs.
        if (id == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
