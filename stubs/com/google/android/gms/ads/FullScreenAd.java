/*
 * Stand-in for the AdMob SDK (an ad service, not served here): no network, plain behaviour.
 * A load with a non-empty unit succeeds, one with an empty unit fails; every callback is posted
 * to the main looper.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The stand-in's common part of its full-screen ads, and its loading rule. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Posts the load's result: ad for a non-empty unit, an error for an empty one. */
    public static <AdT> void load(String unit, AdT ad, AdLoadCallback<AdT> loadCallback) {
        post(() -> {
            if (unit != null && !unit.isEmpty()) {
                loadCallback.onAdLoaded(ad);
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Posts shown, then the reward if any, then dismissed, to the callback set by then. */
    protected void present(Runnable reward) {
        // Unlike AdMob, nothing is drawn; showed and dismissed arrive in one posted task.
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
