package com.jalsanix.earn.reward.win.utils;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * The app's full-screen ads (splash, back/exit, reward and withdraw steps), shown as AppLovin MAX interstitials.
 */
public class M_Win_AdsUtils {
    // The fallback page the server sends with each reply for when an ad fails.
    public static String adFailUrl;

    public interface M_Win_AdListener {
        void onAdLoaded();

        void onAdFailedToLoad();

        void onAdShown();

        void onAdDismissed();
    }

    public static void showSplashAd(Activity activity, M_Win_AdListener listener) {
        showInterstitial(activity, listener);
    }

    public static void showInterstitialAd(Activity activity, M_Win_AdListener listener) {
        showInterstitial(activity, listener);
    }

    public static void showFullScreenAd(Activity activity, M_Win_AdListener listener) {
        showInterstitial(activity, listener);
    }

    public static void showAd(Activity activity, M_Win_AdListener listener) {
        showInterstitial(activity, listener);
    }

    public static void showScanAndPayAd(Activity activity, M_Win_AdListener listener) {
        showInterstitial(activity, listener);
    }

    public static void showWithdrawAd(Activity activity, M_Win_AdListener listener) {
        showInterstitial(activity, listener);
    }

    /**
     * Loads an interstitial and shows it as soon as it is loaded. With ads off the listener only gets
     * onAdFailedToLoad. A null listener shows the ad without callbacks.
     */
    private static void showInterstitial(Activity activity, M_Win_AdListener listener) {
        if (!M_Win_CommonMethods.shouldShowAds()) {
            if (listener != null) {
                listener.onAdFailedToLoad();
            }
            return;
        }
        // HomeData carries a single MAX ad unit id, so the interstitial uses it too.
        String adUnitId = M_Win_CommonMethods.resolveAdUnitId(M_Win_CommonMethods.getHomeData().getLovinNativeID());
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                interstitialAd.showAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        });
        interstitialAd.loadAd();
    }
}
