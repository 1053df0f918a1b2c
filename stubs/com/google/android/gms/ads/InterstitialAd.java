// Stand-in for the AdMob SDK: not rebuilt here, no network, no real ads.
// Loads always answer as loaded, on the main looper.
// show() only counts its calls in shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static int shows;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here, whereas AdMob's loadAd throws unless the unit ID was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }

    public void show() {
        shows++;
    }
}
