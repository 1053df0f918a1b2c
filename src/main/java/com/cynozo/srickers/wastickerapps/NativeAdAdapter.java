/*
 * Interleaves native ad rows into another adapter's list by position arithmetic alone: isAd marks
 * the ad slots, itemPosition maps every other row back to the wrapped adapter, and getItemCount
 * adds one slot per full group. A view type of its own and a span lookup keep ad rows separate and
 * full-width. It is built through Builder.with, adItemInterval and the public
 * params.layoutManager, all of which must be set before build().
 */
package com.cynozo.srickers.wastickerapps;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynozo.malayalam.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.Arrays;

/**
 * Wraps an adapter and puts a full-width native ad row after every {@code adItemInterval} of its
 * items. The wrapped adapter binds its items with its own positions, and its change
 * notifications reach the RecyclerView through this adapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Integer.MIN_VALUE is the ad row's view type; if the wrapped adapter returned this same
    // value, its rows would be created as ad rows.
    private static final int AD_TYPE = Integer.MIN_VALUE;

    private final Params params;

    private NativeAdAdapter(final Params params) {
        this.params = params;
        // Every forwarded event becomes a full refresh, because one item change shifts all later
        // rows and ad slots. For example, with interval 4, going from 5 items to 4 takes the count
        // from 6 rows to 5, and item 4 leaves row 5.
        params.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
        // The constructor calls the layout manager at once, so params.layoutManager must be set
        // before build() or this throws. Ad rows take every column: in a 2-column grid
        // getSpanSize(4) is 2.
        params.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isAd(position) ? params.layoutManager.getSpanCount() : 1;
            }
        });
    }

    // Every (interval+1)th row, counting from 1, is an ad: with interval 4 these are rows 4, 9 and
    // 14.
    private boolean isAd(int position) {
        return (position + 1) % (params.interval + 1) == 0;
    }

    /** The wrapped adapter's position of a row that is not an ad. */
    private int itemPosition(int position) {
        // Subtracts the ad rows before this one. With interval 4, row 3 maps to 3, row 5 to 5 - 1
        // = 4, and row 10 to 10 - 2 = 8. It is only meaningful for rows where isAd is false.
        return position - position / (params.interval + 1);
    }

    @Override
    public int getItemCount() {
        int count = params.adapter.getItemCount();
        // One ad per full group of interval items, including a trailing one: 8 items give 8 + 2 =
        // 10 rows with ads at rows 4 and 9, and 3 items give 3 rows and no ad. An interval of 0
        // throws ArithmeticException here.
        return count + count / params.interval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? AD_TYPE : params.adapter.getItemViewType(itemPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item types go to the wrapped adapter so that its own holders are created and later bound
        // by it.
        if (viewType != AD_TYPE) {
            return params.adapter.onCreateViewHolder(parent, viewType);
        }
        // The ad row is a full-width frame with wrap-content height, which stays empty and takes
        // no height until the ad's view is added to it.
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder starts its load on creation, so each created ad row loads once, and a
        // recycled ad row keeps the ad it already has.
        return new AdHolder(row, params.placementId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isAd(position)) {
            // Ad rows need no binding, since their content comes from their own load callback.
            // Item rows get the wrapped adapter's position, so row 5 binds as item 4.
            params.adapter.onBindViewHolder(holder, itemPosition(position));
        }
    }

    // Filled in by Builder; layoutManager is public so that the caller can set it, while the other
    // fields are set only through with() and adItemInterval().
    public static class Params {
        public GridLayoutManager layoutManager;
        private String placementId;
        private RecyclerView.Adapter adapter;
        private int interval;
    }

    public static class Builder {
        public final Params params = new Params();

        public static Builder with(String placementId, RecyclerView.Adapter adapter) {
            Builder builder = new Builder();
            builder.params.placementId = placementId;
            builder.params.adapter = adapter;
            return builder;
        }

        /**
         * interval starts at 0 and must be set to a positive value, or getItemCount divides by
         * zero.
         */
        public Builder adItemInterval(int interval) {
            params.interval = interval;
            return this;
        }

        public NativeAdAdapter build() {
            return new NativeAdAdapter(params);
        }
    }

    /**
     * An ad row: loads its native banner once and shows it in fb_banner_ad_layout; a failed load
     * leaves the row empty.
     */
    private static class AdHolder extends RecyclerView.ViewHolder implements NativeAdListener {
        private final NativeBannerAd ad;

        AdHolder(FrameLayout row, String placementId) {
            super(row);
            ad = new NativeBannerAd(row.getContext(), placementId);
            // The listener is set before loadAd so that the load's result is delivered to this
            // holder.
            ad.setAdListener(this);
            ad.loadAd();
        }

        @Override
        public void onAdLoaded(Ad loaded) {
            // itemView is the FrameLayout made in onCreateViewHolder, so this cast always holds.
            ViewGroup row = (ViewGroup) itemView;
            // Inflated without attaching, so that the row's own layout params apply when it is
            // added below.
            View view = LayoutInflater.from(row.getContext()).inflate(R.layout.fb_banner_ad_layout, row, false);
            ((ViewGroup) view.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(row.getContext(), ad, true), 0);
            TextView title = view.findViewById(R.id.native_ad_title);
            TextView callToAction = view.findViewById(R.id.native_ad_call_to_action);
            title.setText(ad.getAdvertiserName());
            ((TextView) view.findViewById(R.id.native_ad_social_context)).setText(ad.getAdSocialContext());
            ((TextView) view.findViewById(R.id.native_ad_sponsored_label)).setText(ad.getSponsoredTranslation());
            callToAction.setText(ad.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // between ads with and without a call to action.
            callToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            row.addView(view);
            // Registration happens after the view is in the row. Only the title and the call to
            // action are clickable, and the icon must be an AdIconView in the layout or the cast
            // throws.
            ad.registerViewForInteraction(view, (AdIconView) view.findViewById(R.id.native_icon_view), Arrays.asList((View) title, callToAction));
        }

        @Override
        public void onError(Ad failed, AdError error) {
        }

        @Override
        public void onAdClicked(Ad clicked) {
        }

        @Override
        public void onLoggingImpression(Ad logged) {
        }

        @Override
        public void onMediaDownloaded(Ad downloaded) {
        }
    }
}
