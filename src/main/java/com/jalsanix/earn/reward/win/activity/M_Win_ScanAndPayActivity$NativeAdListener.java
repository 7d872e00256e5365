/*
 * Native ad callback for M_Win_ScanAndPayActivity; it writes straight into that activity's ad
 * fields and views, which serve as the state shared between them.
 */
package com.jalsanix.earn.reward.win.activity;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Shows the native ad loaded after a payment is sent, or hides the ads area if none loads.
 */
class M_Win_ScanAndPayActivity$NativeAdListener extends MaxNativeAdListener {
    public final M_Win_ScanAndPayActivity activity;

    public M_Win_ScanAndPayActivity$NativeAdListener(M_Win_ScanAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        // A failed load hides the whole ads container.
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        // The ad held before is destroyed through the activity's loader before the new one
        // replaces it, so only the newest ad is kept.
        if (activity.nativeAd != null) {
            activity.nativeAdLoader.destroy(activity.nativeAd);
        }
        activity.nativeAd = ad;
        // The placeholder is cleared first, so each load leaves exactly one ad view in it.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(nativeAdView);
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.loadingAdsLabel.setVisibility(View.GONE);
    }
}
