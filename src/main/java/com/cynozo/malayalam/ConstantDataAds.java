/*
 * An Application subclass that only holds the ad unit identifiers as mutable public static
 * strings, which the banner, interstitial and native ad loaders read directly.
 */
package com.cynozo.malayalam;

import android.app.Application;

public class ConstantDataAds extends Application {

    public static String admobBannerId = "YOUR_ADMOB_BANNER_ID";
    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";

    /**
     * The native banner error fallback trims this value before use, while the other identifiers
     * are passed unchanged.
     */
    public static String facebookBannerId = "YOUR_FACEBOOK_BANNER_ID";
    public static String facebookInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String facebookGridNativeId = "YOUR_FACEBOOK_GRID_NATIVE_ID";
    public static String facebookNativeBannerId = "YOUR_FACEBOOK_NATIVE_BANNER_ID";

}
