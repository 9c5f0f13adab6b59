/*
 * Builds a new Retrofit client on each call, aimed at BASE_URL, with Gson for JSON bodies and with
 * callbacks posted to the main looper.
 */
package com.evvano.bussid.livery.yudistirahd.livery_utils.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the storage host, with Gson. Responses are delivered on the main thread.
 */
public class LiveryRetrofit {
    /** The screens strip this prefix from download URLs and request the rest from here. */
    public static final String BASE_URL = "https://firebasestorage.googleapis.com/";

    public static Retrofit getRetrofit(Context context) {
        // Callbacks run on the main thread, so the screens can change lists and views directly in
        // onResponse and onFailure.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
