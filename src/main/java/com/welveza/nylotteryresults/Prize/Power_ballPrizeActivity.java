/*
 * Shows the Powerball payout page inside the app, with a banner ad and an up arrow that leaves the
 * screen. A loading dialog that can't be cancelled is shown first, then the WebViewClient closes
 * it when the page finishes loading, so the order of showing the dialog and starting the load
 * matters. AdControl.setBanner makes a new AdView sized to the screen width and adds it to the
 * banner container.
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

public class Power_ballPrizeActivity extends AppCompatActivity {

    private RelativeLayout     mBannerContainer;
    private AdView adView; //admob
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_ball_prize);

        setTitle("Powerball - Payout");

        Message.showLoadingDialog("Loading, Please wait...",Power_ballPrizeActivity.this);
        // Needs an action bar from the theme; the up arrow it shows is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView=findViewById(R.id.webView);

        webView.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView webView, String url) {
                Message.closeDialog();
            }
        });

        webView.loadUrl("https://prizes.example/loto_usa/new-york-prize/powerball.html");
        mBannerContainer  = this.findViewById(R.id.banner_container);
        AdControl.setBanner(this,adView,mBannerContainer);

    }


    //************** home button closes the screen *****************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes this activity; any other item keeps the default behaviour of the
        // superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
