/*
 * Listener for the interstitial that DownloadedGif loads in onCreate: it shows the ad as soon as
 * loading finishes, and it ignores progress and close events.
 */
package com.cynozo.malayalam;

import com.cynozo.srickers.wastickerapps.AdListener2;
import com.cynozo.srickers.wastickerapps.InterstitialAd;

final class DownloadedGif$3 extends AdListener2 {
    private DownloadedGif activity;
    private InterstitialAd interstitialAd;

    DownloadedGif$3(DownloadedGif activity, InterstitialAd interstitialAd) {
        super();
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdLoaded() {
        // Shows through the InterstitialAd's delegate field, so the ad appears the moment it loads
        // rather than at a point the activity chooses.
        this.interstitialAd.delegate.show();
    }

    @Override
    public final void onAdProgress(int percent) {

    }

    @Override
    public final void onAdClosed() {

    }
}
