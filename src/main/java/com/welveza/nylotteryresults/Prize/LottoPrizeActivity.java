/*
 * Shows the Lotto payout table in a WebView, with a banner ad under it and an up arrow that
 * finishes the screen. A loading dialog that can't be cancelled opens first and is closed by the
 * WebViewClient's onPageFinished, so it stays up for the whole first page load.
 * AdControl.setBanner creates the AdView itself and adds it to the banner container found in the
 * layout.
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

public class LottoPrizeActivity extends AppCompatActivity {

    private RelativeLayout mBannerContainer;
    private AdView adView; //admob
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lotto_prize);
        setTitle("Lotto - Payout");

        Message.showLoadingDialog("Loading, Please wait...",LottoPrizeActivity.this);
        // The action bar must exist for this call; the up arrow it turns on is routed to
        // onOptionsItemSelected below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView=findViewById(R.id.webView);

        webView.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView webView, String url) {
                Message.closeDialog();
            }
        });

        webView.loadUrl("https://prizes.example/loto_usa/new-york-prize/lotto.html");
        mBannerContainer  = this.findViewById(R.id.banner_container);
        AdControl.setBanner(this,adView,mBannerContainer);

    }

    //************** home button closes the screen *****************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home id is the up arrow; finishing returns to the previous screen, and other items
        // fall through to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
