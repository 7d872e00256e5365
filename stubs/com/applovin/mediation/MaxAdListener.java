package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's MaxAdListener (AppLovin MAX is not served): the full-screen ad callbacks.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);
}
