package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for AppLovin MAX's MaxNativeAdLoader (AppLovin MAX is not served): every load reports no fill.
 */
public class MaxNativeAdLoader {
    private static final MaxError NO_FILL = new MaxError() {
        @Override
        public int getCode() {
            return 204;
        }

        @Override
        public String getMessage() {
            return "No Fill";
        }
    };

    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fails synchronously inside loadAd, whereas AppLovin MAX reports loads asynchronously
        // after its request.
        listener.onNativeAdLoadFailed(adUnitId, NO_FILL);
    }

    public void destroy(MaxAd ad) {
    }
}
