/*
 * Subclasses the AdMob request so that the wrappers' loadAd takes it; its Builder has no options
 * and always builds a plain request.
 */
package com.cynozo.srickers.wastickerapps;

/**
 * The app's AdMob request, built the same way for every banner and interstitial.
 */
public class AdRequest extends com.google.android.gms.ads.AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
