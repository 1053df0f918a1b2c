// Stand-in for the Facebook Audience Network SDK: not rebuilt here, no network, no real ads.
// Loads answer on the main looper; a test sets failLoads to make them fail.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public static boolean failLoads;
    private AdListener listener;

    /**
     * Ignores placement and size, while the SDK view requests that placement's banner at that
     * size.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) listener.onError(this, new AdError());
            else listener.onAdLoaded(this);
        });
    }
}
