// Stand-in for the Facebook Audience Network SDK: not rebuilt here, no network, no real ads.
// Loads answer on the main looper; a test sets failLoads to make them fail.
// The loaded ad has no content: no texts and no call to action.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    public static boolean failLoads;
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) listener.onError(this, new AdError());
            else listener.onAdLoaded(this);
        });
    }

    public void unregisterView() {
    }

    /**
     * Does nothing here, while the SDK makes the given views open the ad on click and records its
     * impressions.
     */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
