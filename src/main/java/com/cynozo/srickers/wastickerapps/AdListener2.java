/*
 * Extends the AdMob listener so that the interstitial wrapper takes one listener type of the app's
 * own.
 */
package com.cynozo.srickers.wastickerapps;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob listener that also hears of load progress; progress is ignored unless overridden.
 */
public class AdListener2 extends AdListener {
    public void onAdProgress(int percent) {
    }
}
