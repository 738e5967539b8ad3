package com.welveza.nylotteryresults;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welveza.nylotteryresults.Utils.AppOpenManagerSplashActivity;

/**
 * Launcher screen: shows one app-open ad, then AppOpenManagerSplashActivity opens MainActivity and
 * finishes this screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AppOpenManagerSplashActivity(this, MainActivity.class).showAdIfAvailable();
    }
}
