/*
 * Builds and loads the ads of one activity and reads the network and the ad unit ids from stored
 * preferences on each call. adsInitialize starts the SDK of the stored network. The data-list
 * methods insert ad objects into a feed list at fixed intervals, and the load methods fill a
 * container and show its layout. The stored values come from the fetched config, so a call made
 * before the config is stored gets network 0 and empty unit ids.
 */
package com.evvano.bussid.livery.yudistirahd.livery_utils.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

/**
 * The ads of the screens, for the network of the stored config (1 AdMob, 2 AppLovin MAX), with
 * the units of the stored config.
 */
public class LiveryAdsLibrary {
    private final Activity activity;
    private final LiveryPreferences preferences;

    public LiveryAdsLibrary(Activity activity) {
        this.activity = activity;
        this.preferences = new LiveryPreferences(activity);
    }

    public void adsInitialize() {
        // Network 0 (the unset default), or any value other than 1 and 2, starts no SDK.
        int network = preferences.getPrefInt("livery_ads_network");
        if (network == 1) {
            MobileAds.initialize(activity);
        } else if (network == 2) {
            AppLovinSdk.getInstance(activity).initializeSdk();
        }
    }

    /**
     * From position index on, puts an AdMob feed ad after every items entries (items must be
     * positive): a banner with feedDefault, a medium rectangle without.
     */
    public void googleDataList(List<Object> list, int index, int items, Boolean feedDefault) {
        // The list grows with each insert, so the bound is checked again every time. The step is
        // items + 1 to skip over the ad just added. For example, 9 items from index 0 with items 3
        // get ads at 3, 7 and 11. The last ad is appended at the end, because i may equal the
        // size.
        for (int i = index + items; i <= list.size(); i += items + 1) {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(preferences.getPrefString("feed"));
            // Only TRUE picks the banner; null or false gives the medium rectangle.
            adView.setAdSize(Boolean.TRUE.equals(feedDefault) ? AdSize.BANNER : AdSize.MEDIUM_RECTANGLE);
            adView.loadAd(new AdRequest.Builder().build());
            list.add(i, adView);
        }
    }

    /**
     * From position index on, puts a MAX feed ad after every items entries (items must be
     * positive), an MREC and a native ad by turns. The list's adapter loads them.
     */
    public void maxDataList(List<Object> list, int index, int items) {
        int count = 0;
        for (int i = index + items; i <= list.size(); i += items + 1) {
            // count alternates the two kinds. The first, third, fifth and later inserts are
            // MaxAdView objects on the feed unit, and the others are native loaders on the native
            // unit. Neither kind is loaded here.
            if (count++ % 2 == 0) {
                list.add(i, new MaxAdView(preferences.getPrefString("feed"), activity));
            } else {
                list.add(i, new MaxNativeAdLoader(preferences.getPrefString("native_ads"), activity));
            }
        }
    }

    /** An AdMob banner in bannerAdView; bannerAdLayout shows once it has loaded. */
    public void googleLoadBanner(ViewGroup bannerAdView, ViewGroup bannerAdLayout) {
        googleLoad(bannerAdView, bannerAdLayout, "banner", AdSize.BANNER);
    }

    /** An AdMob medium rectangle on the native unit; nativeAdLayout shows once it has loaded. */
    public void googleLoadNativeBanner(ViewGroup nativeAdLayout) {
        googleLoad(nativeAdLayout, nativeAdLayout, "native_ads", AdSize.MEDIUM_RECTANGLE);
    }

    private void googleLoad(ViewGroup container, View layout, String unit, AdSize size) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(preferences.getPrefString(unit));
        adView.setAdSize(size);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                layout.setVisibility(View.GONE);
            }
        });
        // Removing earlier views makes a repeated call replace the ad rather than stack it. The
        // listener is set before loadAd so that no result is missed.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** A MAX banner, refreshed by itself, in the container, which shows. */
    public void maxLoadBanner(ViewGroup container) {
        MaxAdView adView = new MaxAdView(preferences.getPrefString("banner"), activity);
        container.removeAllViews();
        container.addView(adView);
        // Unlike the AdMob path, the container is shown before the ad loads, and no listener hides
        // it if the load fails.
        container.setVisibility(View.VISIBLE);
        adView.loadAd();
        adView.startAutoRefresh();
    }

    /** A MAX native ad in the container, which shows once the ad has loaded. */
    public void maxLoadNative(ViewGroup container) {
        MaxNativeAdLoader loader = new MaxNativeAdLoader(preferences.getPrefString("native_ads"), activity);
        // Only a successful load changes the container; on failure it stays as it was.
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd ad) {
                container.removeAllViews();
                container.addView(maxNativeAdView);
                container.setVisibility(View.VISIBLE);
            }
        });
        loader.loadAd();
    }
}
