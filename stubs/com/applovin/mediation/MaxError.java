package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's MaxError (AppLovin MAX is not served): why a load gave no ad.
 */
public interface MaxError {
    int getCode();

    String getMessage();
}
