/*
 * Subclasses the app's LiveryOpenAds so that one setup step runs before its onCreate.
 */
package com.evvano.bussid.livery.yudistirahd.livery_utils.ads;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The application as Robolectric runs it (Robolectric picks Test + the manifest's application).
 * Android starts the manifest's content providers before the application; Robolectric does not,
 * so this starts Picasso's, which gives Picasso.get() its context.
 */
public class TestLiveryOpenAds extends LiveryOpenAds {
    @Override
    public void onCreate() {
        // Runs before super.onCreate(), so that code already finds Picasso set up.
        Robolectric.setupContentProvider(PicassoProvider.class);
        super.onCreate();
    }
}
