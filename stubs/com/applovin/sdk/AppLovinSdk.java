/*
 * Stand-in for the AppLovin MAX SDK (an ad service, not served here): no network, plain
 * behaviour. A load with a non-empty unit succeeds, one with an empty unit fails; every callback
 * is posted to the main looper.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Empty, unlike MAX, which starts initializing.
     */
    public void initializeSdk() {
    }
}
