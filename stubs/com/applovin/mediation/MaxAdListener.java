/*
 * Stand-in for the AppLovin MAX SDK (an ad service, not served here): no network, plain
 * behaviour. A load with a non-empty unit succeeds, one with an empty unit fails; every callback
 * is posted to the main looper.
 */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
