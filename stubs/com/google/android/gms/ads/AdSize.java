// Stand-in for the AdMob SDK: not rebuilt here, no network, no real ads.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
