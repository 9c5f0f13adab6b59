/*
 * Holds at most one loaded app-open ad for the whole app. showAdIfAvailable shows that ad, calls
 * the listener once the ad is dismissed or fails to show, and then loads a fresh ad for the next
 * call. With no ad loaded, it calls the listener at once and starts a load.
 */
package com.evvano.bussid.livery.yudistirahd.livery_utils.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryPreferences;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application: keeps one app-open ad (unit "open" of the stored config) for start-up.
 */
public class LiveryOpenAds extends Application {

    /** Called once the open ad is over, or at once when none was ready. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Set by a successful load and cleared after each show, so the same ad is never shown twice.
     */
    private AppOpenAd appOpenAd;
    private boolean isShowingAd = false;

    /**
     * Shows the loaded open ad and calls the listener when it is dismissed. With none loaded, the
     * listener runs at once and an ad is loaded for the next start.
     */
    public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener listener) {
        // While an ad is on screen, a second call returns at once and its listener is never
        // called.
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            loadAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                adOver(activity, listener);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                adOver(activity, listener);
            }
        });
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    /**
     * Both the dismiss and the show-failure callbacks end here, so the listener runs once for each
     * shown ad. The ad is cleared before the next load starts.
     */
    private void adOver(Activity activity, OnShowAdCompleteListener listener) {
        appOpenAd = null;
        isShowingAd = false;
        listener.onShowAdComplete();
        loadAd(activity);
    }

    private void loadAd(Context context) {
        String unit = new LiveryPreferences(context).getPrefString("open");
        AppOpenAd.load(context, unit, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                appOpenAd = null;
            }
        });
    }
}
