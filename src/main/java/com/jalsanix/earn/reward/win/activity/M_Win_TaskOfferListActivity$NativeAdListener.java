/*
 * Receives the result of the native ad load that is started when the task list comes back empty.
 * On success it places the ad view into the activity's placeholder frame and shows the ad area; on
 * failure it hides that area. It stores the ad on the activity so the activity can release it when
 * finishing.
 */
package com.jalsanix.earn.reward.win.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.jalsanix.earn.reward.win.R;

class M_Win_TaskOfferListActivity$NativeAdListener extends MaxNativeAdListener {
    public final M_Win_TaskOfferListActivity activity;

    public M_Win_TaskOfferListActivity$NativeAdListener(M_Win_TaskOfferListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        this.activity.adsLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        // The placeholder is looked up again instead of trusting the field, which the activity
        // sets to null when it finishes.
        this.activity.adPlaceholder = this.activity.findViewById(R.id.fl_adplaceholder);
        // Any earlier ad is destroyed through the loader before the new one is stored, so the
        // activity holds one ad at a time.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAdLoader.destroy(this.activity.nativeAd);
        }
        this.activity.nativeAd = ad;
        // Old views are removed so the new ad view becomes the only child of the frame.
        this.activity.adPlaceholder.removeAllViews();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.activity.adPlaceholder.getLayoutParams();
        // The ad gets a fixed height of dim_300 and full width, with dim_10
        // padding on every side.
        layoutParams.height = this.activity.getResources().getDimensionPixelSize(R.dimen.dim_300);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        this.activity.adPlaceholder.setLayoutParams(layoutParams);
        this.activity.adPlaceholder.setPadding((int) this.activity.getResources().getDimension(R.dimen.dim_10), (int) this.activity.getResources().getDimension(R.dimen.dim_10), (int) this.activity.getResources().getDimension(R.dimen.dim_10), (int) this.activity.getResources().getDimension(R.dimen.dim_10));
        this.activity.adPlaceholder.addView(nativeAdView);
        // The loading label is hidden once the ad is in place.
        this.activity.adsLayout.setVisibility(View.VISIBLE);
        this.activity.loadingAdsLabel.setVisibility(View.GONE);
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
    }
}
