/*
 * Holds the flag and the helper that load an AdMob interstitial through the app's wrapper classes
 * and show it from the wrapper's load callback. Each call to showInterstitial builds a new ad, so
 * every call ends in one show.
 */
package com.cynozo.malayalam;

import android.content.Context;

import com.cynozo.srickers.wastickerapps.AdListener2;
import com.cynozo.srickers.wastickerapps.AdRequest;
import com.cynozo.srickers.wastickerapps.InterstitialAd;

/**
 * The interstitial shared by the app's screens: {@link DownloadedGif} shows one more on open while
 * {@link #showAdOnOpen} is set.
 */
public class MainActivity {
    static boolean showAdOnOpen = false;

    /**
     * Loads an AdMob interstitial and shows it as soon as it has loaded.
     */
    static void showInterstitial(Context context) {
        // Final so that the anonymous listener below can reach it and show this same instance.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(ConstantDataAds.admobInterstitialId);
        interstitialAd.setAdListener(new AdListener2() {
            @Override
            public void onAdLoaded() {
                // The show waits for onAdLoaded because loadAd only starts the request, and the ad
                // arrives later through this listener.
                interstitialAd.delegate.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
