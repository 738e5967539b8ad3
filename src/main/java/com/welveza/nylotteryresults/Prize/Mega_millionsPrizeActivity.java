/*
 * Shows the Mega Millions payout page in a WebView, with an adaptive banner ad and an up arrow
 * that closes the screen. The shared loading dialog is opened before loadUrl and dismissed from
 * onPageFinished, which ties how long the dialog stays up to the page load. The banner view is
 * created inside AdControl and attached to this layout's banner container, so this class never
 * builds it.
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

public class Mega_millionsPrizeActivity extends AppCompatActivity {


    private RelativeLayout     mBannerContainer;
    private AdView adView; //admob

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mega_millions_prize);
        setTitle("Mega Millions - Payout");

        Message.showLoadingDialog("Loading, Please wait...",Mega_millionsPrizeActivity.this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView=findViewById(R.id.webView);

        // onPageFinished can fire more than once, for example on redirects, but closeDialog does
        // nothing once the dialog is already hidden.
        webView.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView webView, String url) {
                Message.closeDialog();
            }
        });

        webView.loadUrl("https://prizes.example/loto_usa/new-york-prize/megamillions.html");

        mBannerContainer  = this.findViewById(R.id.banner_container);
        AdControl.setBanner(this,adView,mBannerContainer);



    }


    //************** home button closes the screen *****************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the up arrow is consumed; returning true stops further handling, and other items
        // reach the superclass.
        if (id == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
