/*
 * Gives the app's banners one shared name for AdMob's standard banner size.
 */
package com.cynozo.srickers.wastickerapps;

import com.google.android.gms.ads.AdSize;

public class AdSizes {
    public static final AdSize BANNER_SIZE = AdSize.BANNER;
}
