/*
 * Keeps at most one app-open ad and shows it when the app comes back to the foreground. The
 * constructor hooks into activity callbacks, which point currentActivity at the activity most
 * recently started or resumed, and into the process lifecycle, whose ON_START runs
 * showAdIfAvailable. That method shows the held ad when none is on screen and an activity is
 * known; otherwise it runs fetchAd. So the first foreground event only loads an ad and a later one
 * shows it. A shown ad is used once, because dismissal or a show failure clears it.
 */
package com.welveza.nylotteryresults.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.welveza.nylotteryresults.R;

/**
 * Shows an app-open ad over the activity in front each time the app comes to the foreground.
 * ProcessLifecycleOwner calls onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
  private static final String LOG_TAG = "AppOpenManager";
  /**
   * Null means no ad is held; a load success sets it, and a load failure, a dismissal or a show
   * failure clears it.
   */
  private AppOpenAd appOpenAd = null;
  /**
   * True from the SDK's shown callback until dismissal or a show failure; while it is true, no
   * second show starts.
   */
  private boolean isShowingAd = false;
  private Activity currentActivity;

  private final Application myApplication;

  public AppOpenManager(Application myApplication) {
    this.myApplication = myApplication;
    this.myApplication.registerActivityLifecycleCallbacks(this);
    // If the process is already started, the lifecycle replays ON_START to the new observer, so
    // onStart can run inside this constructor.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /** The app came to the foreground. */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    showAdIfAvailable();
  }

  /** Shows the loaded ad over the activity in front, or fetches one when none is loaded. */
  public void showAdIfAvailable() {
    if (!isShowingAd && isAdAvailable() && currentActivity != null) {
      Log.d(LOG_TAG, "Will show ad.");
      appOpenAd.setFullScreenContentCallback(
              new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                  AppOpenManager.this.appOpenAd = null;
                  isShowingAd = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                  AppOpenManager.this.appOpenAd = null;
                  isShowingAd = false;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                  isShowingAd = true;
                }
              });
      appOpenAd.show(currentActivity);
    } else {
      Log.d(LOG_TAG, "Can not show ad.");
      // Also reached when an ad is held but cannot be shown; fetchAd then returns at once and
      // keeps that ad.
      fetchAd();
    }
  }

  /** Requests an ad and keeps it for the next time the app comes to the foreground. */
  public void fetchAd() {
    if (isAdAvailable()) {
      return;
    }
    AppOpenAd.AppOpenAdLoadCallback loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
              @Override
              public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                // The ad is only kept here and is shown on a later foreground event.
                AppOpenManager.this.appOpenAd = appOpenAd;
              }

              @Override
              public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AppOpenManager.this.appOpenAd = null;
              }
            };
    AppOpenAd.load(
            myApplication, myApplication.getString(R.string.open_app_ad_unit_id_1), new AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
  }

  public boolean isAdAvailable() {
    return appOpenAd != null;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Compares identity, so destroying a background activity leaves the front one in place.
    if (currentActivity == activity) {
      currentActivity = null;
    }
  }
}
