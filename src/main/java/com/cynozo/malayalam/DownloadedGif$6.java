/*
 * Listener for the Facebook banner that DownloadedGif$4 adds when the native banner fails. A
 * successful load makes the native ad layout visible. An error builds an AdMob banner in the same
 * layout and passes its events to DownloadedGif$5, which ends the chain.
 */
package com.cynozo.malayalam;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.cynozo.srickers.wastickerapps.AdRequest;
import com.cynozo.srickers.wastickerapps.AdSizes;

final class DownloadedGif$6 implements AdListener {
    private DownloadedGif activity;
    private RelativeLayout layout;

    DownloadedGif$6(DownloadedGif activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    // Fall back to an AdMob banner when the Facebook banner fails
    @Override
    public final void onError(Ad ad, AdError error) {
        Context context = activity.context;
        // Unlike the Facebook banner id, the AdMob id is used without trimming.
        String adUnitId = ConstantDataAds.admobBannerId;
        AdView adView = new AdView(context);
        adView.setAdSize(AdSizes.BANNER_SIZE);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(new AdRequest.Builder().build());
        // The AdMob banner is added next to the failed Facebook banner, which is not removed from
        // the layout.
        layout.addView(adView);
        adView.setAdListener(new DownloadedGif$5(activity, layout));
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The layout is shown only after a load succeeds.
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdClicked(Ad ad) {

    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }
}
