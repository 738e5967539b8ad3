/*
 * Keeps the app's AdMob setup in static members shared by every screen: SDK start-up, adaptive
 * banners, and a reusable interstitial that opens a queued next screen once it is dismissed or
 * fails to show. intialize is called first, from MyApplication at start-up, and each later banner
 * or interstitial call overwrites the shared context. setInterstitiel loads an ad into
 * mInterstitialAd. activityFrom and activityTo must be set before that ad is shown, because both
 * full-screen callbacks start activityTo from activityFrom, then clear that state and load the
 * next ad.
 */
package com.welveza.nylotteryresults.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welveza.nylotteryresults.R;

public class AdControl {

    /**
     * The screen the interstitial was shown from and the screen class to open after it; the
     * dismiss and show-failure callbacks read both and then reset them to null.
     */
    public static Activity activityFrom;
    public static Class    activityTo;
    /**
     * The most recent context passed to intialize or setBanner; getAdSize casts it to Activity and
     * a failed interstitial load casts it to AppCompatActivity, so on those paths it must be an
     * activity.
     */
    public static Context context;
    /**
     * Null until a load succeeds and set back to null once the ad is shown or fails, so a non-null
     * value means an unused ad is ready.
     */
    public static InterstitialAd mInterstitialAd;


    public static void intialize(Context _context) {
        context = _context;
        // The completion listener is empty, so nothing waits for initialization here, and later
        // requests don't check its status.
        MobileAds.initialize(_context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    public static void setBanner(Context _context, AdView adView, RelativeLayout mBannerContainer) {
        context = _context;
        // A new AdView is made on every call, so each screen gets its own banner bound to the
        // current context.
        adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size is set before the view is added and loaded, and the container gives the view
        // the exact pixel width and height of that size.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        mBannerContainer.addView(adView, adSize.getWidthInPixels(context), adSize.getHeightInPixels(context));
        adView.loadAd(adRequest);

    }

    private static AdSize getAdSize() {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Get adaptive ad size and return for setting on the ad view.

        int adWidth = (int) (outMetrics.widthPixels/outMetrics.density);
        // adWidth is the screen width in density-independent pixels, truncated, so 1080 px at
        // density 2.75 gives 392; the anchored adaptive size then picks a banner height for that
        // width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }



    public static void setInterstitiel(LinearLayout ad_layout, RelativeLayout layout_container) {

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; mInterstitialAd only changes when onAdLoaded runs, so callers
        // check it for null before showing.
        InterstitialAd.load(AdControl.context,context.getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
            {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                AdControl.mInterstitialAd = interstitialAd;

                // The callback is attached as soon as the ad loads, so it is in place before any
                // show call.
                mInterstitialAd.setFullScreenContentCallback (new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.

                        ad_layout.setVisibility(View.GONE);
                        // Hides ad_layout, shows layout_container and the action bar again, then
                        // opens the queued screen.
                        layout_container.setVisibility(View.VISIBLE);
                        ((AppCompatActivity) activityFrom).getSupportActionBar().show();

                        activityFrom.startActivity(new Intent(activityFrom, activityTo));

                        // State is cleared before the reload so the next ad starts with no queued
                        // screen; the call to setInterstitiel only starts a new asynchronous load.
                        AdControl.mInterstitialAd = null;
                        AdControl.activityFrom    = null;
                        AdControl.activityTo      = null;
                        setInterstitiel(ad_layout,layout_container);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        ad_layout.setVisibility(View.GONE);
                        layout_container.setVisibility(View.VISIBLE);
                        ((AppCompatActivity) activityFrom).getSupportActionBar().show();

                        // A show failure takes the same path as a dismissal, so the user still
                        // reaches activityTo.
                        activityFrom.startActivity(new Intent(activityFrom, activityTo));

                        AdControl.mInterstitialAd = null;
                        AdControl.activityFrom = null;
                        AdControl.activityTo = null;
                        setInterstitiel(ad_layout,layout_container);
                    }

                    // Only the ad reference is cleared here so the same ad can't be shown twice;
                    // activityFrom and activityTo stay set for the dismiss callback.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        AdControl.mInterstitialAd = null;
                    }
                });


            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            {
                // Handle the error
                ad_layout.setVisibility(View.GONE);
                // A load failure reveals the content at once and starts no new load; the cast
                // below needs context to be an AppCompatActivity.
                layout_container.setVisibility(View.VISIBLE);
                ((AppCompatActivity) context).getSupportActionBar().show();
                AdControl.mInterstitialAd = null;
            }
        });


    }




    /**
     * Returns true for any context without reading it.
     */
    public static boolean verifyInstallerId(Context context) {
        return true;
    }



}
