/*
 * Runs once when the app process starts: it starts the ad SDK through AdControl, then creates an
 * AppOpenManager held for as long as the application lives.
 */
package com.welveza.nylotteryresults.Utils;

import android.app.Application;

public class MyApplication extends Application {

    private AppOpenManager appOpenManager;
    @Override
    public void onCreate() {
        super.onCreate();
        AdControl.intialize(this);
        appOpenManager = new AppOpenManager(this);
    }
}
