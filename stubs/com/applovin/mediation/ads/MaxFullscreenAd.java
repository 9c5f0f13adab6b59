/*
 * Stand-in for the AppLovin MAX SDK (an ad service, not served here): no network, plain
 * behaviour. A load with a non-empty unit succeeds, one with an empty unit fails; every callback
 * is posted to the main looper.
 */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

/** The stand-in's common part of its interstitial and rewarded ads. */
abstract class MaxFullscreenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready = false;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    void listen(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AppLovinSdkUtils.runOnUiThread(() -> {
            ready = adUnitId != null && !adUnitId.isEmpty();
            if (ready) {
                listener.onAdLoaded(new MaxAd());
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Posts displayed, then what the ad adds, then hidden; a shown ad is no longer ready. */
    public void showAd() {
        boolean shown = ready;
        ready = false;
        // Unlike MAX, nothing is drawn and no full-screen activity opens; hidden follows displayed
        // within one posted task.
        AppLovinSdkUtils.runOnUiThread(() -> {
            MaxAd ad = new MaxAd();
            if (!shown) {
                listener.onAdDisplayFailed(ad, new MaxError());
                return;
            }
            listener.onAdDisplayed(ad);
            played(ad);
            listener.onAdHidden(ad);
        });
    }

    void played(MaxAd ad) {
    }
}
