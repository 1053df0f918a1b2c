/*
 * Listener for the AdMob banner that DownloadedGif$6 adds, which is the last step of the banner
 * fallback chain. It makes the native ad layout visible once that banner loads.
 */
package com.cynozo.malayalam;

import android.view.View;
import android.widget.RelativeLayout;

import com.cynozo.srickers.wastickerapps.AdListener2;

final class DownloadedGif$5 extends AdListener2 {
    private DownloadedGif activity;
    private RelativeLayout layout;

    DownloadedGif$5(DownloadedGif activity, RelativeLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onAdLoaded() {
        // The layout is made visible before the base listener's onAdLoaded runs.
        layout.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }

    @Override
    public final void onAdProgress(int percent) {

    }
}
