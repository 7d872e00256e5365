package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's MaxAd (AppLovin MAX is not served): an ad that a load handed back.
 */
public interface MaxAd {
    String getAdUnitId();
}
