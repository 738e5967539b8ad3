/*
 * Stand-in for the ads SDK (com.google.android.gms:play-services-ads), which no registry here
 * serves: only the members this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp: the adaptive size keeps the width asked for, at a plain banner height. */
public class AdSize {
    private static final int BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
