package com.obnenia.english;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ads of the screens that call it: the banner of the screen's layout, and one interstitial shared
 * by every screen.
 */
class AdmobAds {
    /**
     * The loaded interstitial: null until one has loaded, and again once it has been shown.
     */
    static InterstitialAd mInterstitialAdS;
    /**
     * Counts calls of mIntAdShow since the last show. It is static, so every screen adds to the
     * one count.
     */
    private static int calls;

    /**
     * Only a finished load sets mInterstitialAdS, so the field never holds an ad that cannot show
     * yet. A load that fails leaves it as it was.
     */
    static void mInterstitialAdLoad(Activity activity) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAdS = interstitialAd;
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    static void AdView(Activity activity) {
        AdView adView = activity.findViewById(R.id.adView);
        // The layout of the calling screen must hold R.id.adView.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Lets `every` calls pass between two shows: 3 shows the loaded interstitial on the fourth
     * call, and 0 on every call that finds one loaded. Each show loads the next.
     */
    static void mIntAdShow(int every, Activity activity) {
        // The count goes up even while nothing is loaded, so a late ad shows on the first call
        // that finds it.
        if (calls++ < every || mInterstitialAdS == null) {
            return;
        }
        mInterstitialAdS.show();
        // Cleared before the next load, so one ad is never shown twice. Only the new ad's
        // onAdLoaded fills it again.
        mInterstitialAdS = null;
        calls = 0;
        mInterstitialAdLoad(activity);
    }
}
