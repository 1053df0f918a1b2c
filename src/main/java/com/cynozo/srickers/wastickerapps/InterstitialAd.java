/*
 * Wraps the AdMob interstitial and forwards the unit ID, the listener and the load to it,
 * accepting only the app's own request and listener types. Showing is not wrapped, so callers call
 * show on the public delegate from their load callback.
 */
package com.cynozo.srickers.wastickerapps;

import android.content.Context;

/**
 * Wraps an AdMob interstitial; the caller shows it through {@link #delegate}.
 */
public class InterstitialAd {
    public com.google.android.gms.ads.InterstitialAd delegate;

    public InterstitialAd(Context context) {
        delegate = new com.google.android.gms.ads.InterstitialAd(context);
    }

    public void setAdUnitId(String adUnitId) {
        delegate.setAdUnitId(adUnitId);
    }

    public void loadAd(AdRequest request) {
        delegate.loadAd(request);
    }

    public void setAdListener(AdListener2 listener) {
        delegate.setAdListener(listener);
    }
}
