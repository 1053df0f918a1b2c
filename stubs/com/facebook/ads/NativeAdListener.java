// Stand-in for the Facebook Audience Network SDK: not rebuilt here, no network, no real ads.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
