/*
 * Stand-in for the AdMob SDK (an ad service, not served here): no network, plain behaviour.
 * A load with a non-empty unit succeeds, one with an empty unit fails; every callback is posted
 * to the main looper.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
