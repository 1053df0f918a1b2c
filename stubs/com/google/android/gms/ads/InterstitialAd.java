// Stand-in for the AdMob SDK: not rebuilt here, no network, no real ads.
// Loads answer on the main looper; a test sets failLoads to make them fail.
// show() only counts its calls in shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static boolean failLoads;
    public static int shows;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) listener.onAdFailedToLoad(0);
            else listener.onAdLoaded();
        });
    }

    public void show() {
        shows++;
    }
}
