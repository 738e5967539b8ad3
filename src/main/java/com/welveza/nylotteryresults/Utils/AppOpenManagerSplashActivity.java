/*
 * Shows one app-open ad on a splash screen and then moves on: when the ad is dismissed, fails to
 * show or fails to load, it starts activityTo from activityFrom and finishes the splash.
 * showAdIfAvailable and fetchAd call each other: with no ad loaded, showing starts a fetch, and a
 * successful load calls showAdIfAvailable again, which now finds the ad. isShowingAd is static, so
 * every instance shares it.
 */
package com.welveza.nylotteryresults.Utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.welveza.nylotteryresults.R;

public class AppOpenManagerSplashActivity {
  private static final String LOG_TAG = "AppOpenManager";
  private AppOpenAd appOpenAd = null;
  /**
   * Being static, a flag left true by one instance blocks every other instance from showing; it
   * turns true only in onAdShowedFullScreenContent.
   */
  private static boolean isShowingAd = false;

  private final Activity activityFrom;
  private final Class    activityTo;


  public AppOpenManagerSplashActivity(Activity activity, Class class_to) {


    this.activityFrom = activity;
    this.activityTo   = class_to;

  }

  /** Shows the ad if one isn't already showing. */
  public void showAdIfAvailable() {
    // If an ad is loaded but another is still showing, the else branch calls fetchAd, which
    // returns at once because an ad is available, so nothing further happens.
    if (!isShowingAd && isAdAvailable()) {
      Log.d(LOG_TAG, "Will show ad.");

      FullScreenContentCallback fullScreenContentCallback =
              new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                  // Set the reference to null so isAdAvailable() returns false.
                  AppOpenManagerSplashActivity.this.appOpenAd = null;
                  // Reset before moving on so the shared flag isn't left true after the splash
                  // finishes.
                  isShowingAd = false;
                  activityFrom.startActivity(new Intent(activityFrom,activityTo));
                  activityFrom.finish();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                  AppOpenManagerSplashActivity.this.appOpenAd = null;
                  isShowingAd = false;
                  activityFrom.startActivity(new Intent(activityFrom,activityTo));
                  activityFrom.finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                  // Called when fullscreen content is shown.
                  isShowingAd = true;
                }
              };

      // The callback must be set before show so the dismiss and failure paths can open the next
      // screen.
      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
      appOpenAd.show(activityFrom);

    } else {
      Log.d(LOG_TAG, "Can not show ad.");
      fetchAd();
    }
  }


  /** Request an ad. */
  public void fetchAd() {
    // Have unused ad, no need to fetch another.
    if (isAdAvailable()) {
      return;
    }

    AppOpenAd.AppOpenAdLoadCallback loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
              @Override
              public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                // Called when an app open ad has loaded.
                AppOpenManagerSplashActivity.this.appOpenAd = appOpenAd;
                // A finished load goes straight to showing; this is the second half of the
                // fetch-then-show cycle.
                showAdIfAvailable();
              }

              @Override
              public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Called when an app open ad has failed to load.
                AppOpenManagerSplashActivity.this.appOpenAd = null;
                isShowingAd = false;
                // A failed load still opens activityTo, so the user isn't left on the splash.
                activityFrom.startActivity(new Intent(activityFrom,activityTo));
                activityFrom.finish();
              }
            };
    AdRequest request = new AdRequest.Builder().build();
    // Uses the first app-open unit id from resources and asks for a portrait ad.
    AppOpenAd.load(
            activityFrom, activityFrom.getString(R.string.open_app_ad_unit_id_1), request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
  }


  /** Check if ad exists and can be shown. */
  public boolean isAdAvailable() {
    return appOpenAd != null;
  }

}
