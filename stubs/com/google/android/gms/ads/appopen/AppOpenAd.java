/*
 * Stand-in for the AdMob SDK (an ad service, not served here): no network, plain behaviour.
 * A load with a non-empty unit succeeds, one with an empty unit fails; every callback is posted
 * to the main looper.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        load(adUnitId, new AppOpenAd(), loadCallback);
    }

    /**
     * Ignores the activity, unlike AdMob.
     */
    public void show(Activity activity) {
        present(null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
