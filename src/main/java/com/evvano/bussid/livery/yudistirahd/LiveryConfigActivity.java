/*
 * Runs the launch configuration screen: it shows the splash screen and a progress dialog, builds
 * the preferences store and a Retrofit endpoint, and then takes one of two ad paths. If the
 * Application is a LiveryOpenAds, it asks that object to show an open ad, with an
 * AdCompleteListener bound to this activity. Otherwise it requests a download URL for an
 * ads-config JSON in Firebase Storage and passes the result to FetchSuccessListener.
 * launchNextScreen is static and takes the activity as its argument, so those listener classes can
 * finish the flow: it hides the dialog, starts the next screen and closes this one.
 */
package com.evvano.bussid.livery.yudistirahd;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.splashscreen.SplashScreen;

import com.evvano.bussid.livery.yudistirahd.livery_activity.LiveryMainActivity;
import com.evvano.bussid.livery.yudistirahd.livery_option.OtherOptionActivity;
import com.evvano.bussid.livery.yudistirahd.livery_setting.LiverySettingsActivity;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryPreferences;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryProgressBar;
import com.evvano.bussid.livery.yudistirahd.livery_utils.ads.LiveryOpenAds;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.LiveryEndpoint;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.LiveryRetrofit;
import com.google.firebase.storage.FirebaseStorage;

import listeners.AdCompleteListener;
import listeners.FetchFailureListener;
import listeners.FetchSuccessListener;

public class LiveryConfigActivity extends AppCompatActivity {
    /**
     * Self-reference handed to the listeners and helpers that need this activity as a Context.
     */
    public final LiveryConfigActivity context = this;
    public LiveryProgressBar progressBar;
    public LiveryPreferences preferences;
    public LiveryEndpoint endpoint;
    /**
     * Shared starting value for the retry and load-state counters below.
     */
    public static final int INITIAL_VALUE = 0;

    public int retryCount = INITIAL_VALUE;
    public final int threshold = 999;
    public int loadState = INITIAL_VALUE;
    public Boolean adsShown = false;
    public Boolean adsLoaded = false;

    public String emptyText1 = "";
    public String emptyText2 = "";
    public String emptyText3 = "";
    public String emptyText4 = "";
    public String emptyText5 = "";
    public String emptyText6 = "";

    // Opens the main screen, or another screen when the threshold differs from 999
    public static void launchNextScreen(LiveryConfigActivity context) {
        // Dismisses the dialog shown in onCreate before this activity goes away.
        context.progressBar.hideProgressDialog();
        Intent intent = new Intent(context.context, LiveryMainActivity.class);
        // A threshold above 999 picks OtherOptionActivity, below 999 picks LiverySettingsActivity,
        // and exactly 999 keeps LiveryMainActivity.
        if (context.threshold != 999 && context.threshold > 999) {
            intent = new Intent(context.context, OtherOptionActivity.class);
        } else if (context.threshold != 999 && context.threshold < 999) {
            intent = new Intent(context.context, LiverySettingsActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Finishing removes the config screen from the back stack, so Back from the next screen
        // does not return here.
        context.finish();

    }

    public final void fetchAdsConfig() {
        // Only the download URL is fetched here; success passes it to FetchSuccessListener bound
        // to this activity, and failure goes to a FetchFailureListener.
        FirebaseStorage.getInstance().getReference("livery/ads/v1/com.evvano.bussid.livery.yudistirahd.json")
                .getDownloadUrl().addOnSuccessListener(new FetchSuccessListener(context))
                .addOnFailureListener(new FetchFailureListener());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashScreen.installSplashScreen(this);
        View rootView = getLayoutInflater().inflate(R.layout.activity_livery_config, null, false);
        // Inflation with a null parent is expected to return a view; a null result stops creation
        // with an NPE labelled rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        setContentView((ConstraintLayout) rootView);
        //init progress bar
        progressBar = new LiveryProgressBar();
        progressBar.showProgressDialog(context, "Set up Configuration ..");
        //init preferences
        preferences = new LiveryPreferences(context);
        // Writes the stored reward date to the log at error level.
        Log.e("REWARD_DATE", preferences.getPrefString("reward_show_ads"));
        endpoint = LiveryRetrofit.getRetrofit(context).create(LiveryEndpoint.class);
        Application application = this.getApplication();
        if (!(application instanceof LiveryOpenAds)) {
            fetchAdsConfig();
        } else {
            ((LiveryOpenAds) application).showAdIfAvailable(context, new AdCompleteListener(context));
        }
    }
}
