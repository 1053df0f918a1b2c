/*
 * Listener for the activity's Facebook native banner. On success it inflates a banner layout into
 * the activity's native ad area, fills it from the ad's advertiser name, social context, sponsored
 * label and call to action, and registers views for interaction. On error it starts a fallback
 * chain: it adds a Facebook banner, and that banner's listener, DownloadedGif$6, can in turn fall
 * back to AdMob. It reads and writes the activity's package-private fields nativeLayout,
 * adContainer, nativeAdView and nativeBannerAd; onCreate sets nativeLayout before registering this
 * listener.
 */
package com.cynozo.malayalam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

final class DownloadedGif$4 implements NativeAdListener {
    private DownloadedGif activity;

    DownloadedGif$4(DownloadedGif activity) {
        this.activity = activity;
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {

    }

    // Fall back to a Facebook banner when the native banner fails
    @Override
    public final void onError(Ad ad, AdError error) {
        RelativeLayout layout = activity.nativeLayout;
        Context context = activity.context;
        try {
            // The banner is added to the native area before it loads. Any exception while building
            // or loading it is swallowed, and the area is left without an ad.
            AdView adView = new AdView(context, ConstantDataAds.facebookBannerId.trim(), AdSize.BANNER_HEIGHT_50);
            layout.addView(adView);
            // This listener is attached before loadAd, so the load result reaches DownloadedGif$6,
            // which either reveals the layout or tries AdMob.
            adView.setAdListener(new DownloadedGif$6(activity, layout));
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Reacts only when the loaded ad is the activity's current native banner instance; any
        // other ad is ignored.
        if (activity.nativeBannerAd != null && activity.nativeBannerAd == ad) {
            NativeBannerAd nativeBannerAd = activity.nativeBannerAd;
            // Releases views bound earlier before the newly inflated layout is bound.
            nativeBannerAd.unregisterView();

            activity.adContainer = activity.nativeLayout;

            // Inflating with attachToRoot false uses the container's layout parameters without
            // attaching, so the next line adds the view explicitly.
            activity.nativeAdView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_banner_ad_layout, activity.adContainer, false);
            activity.adContainer.addView(activity.nativeAdView);

            LinearLayout nativeAdView = activity.nativeAdView;

            RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(activity, nativeBannerAd, true);
            // Index 0 puts the AdChoices view first among the container's children.
            adChoicesContainer.addView(adChoicesView, 0);

            TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

            // Only the title and the call-to-action button are registered as clickable; the social
            // context and sponsored label are not.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // The icon view is passed separately from the clickable list.
            nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

        }
    }

    @Override
    public final void onAdClicked(Ad ad) {

    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }
}
