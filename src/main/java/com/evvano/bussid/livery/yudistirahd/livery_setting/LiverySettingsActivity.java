package com.evvano.bussid.livery.yudistirahd.livery_setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.evvano.bussid.livery.yudistirahd.R;

import prefs.BasePreferenceFragment;
import prefs.PrefsInflater;
import prefs.PrefsManager;

/**
 * Places a SettingsFragment into R.id.settings and adjusts the action bar if one exists.
 */
public final class LiverySettingsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding another would create a duplicate.
        if (bundle == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.e(R.id.settings, new SettingsFragment(), null);
            transaction.g();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.m(true);
        }
    }

    /**
     * Inflates root_preferences and installs the chosen screen as the manager's root screen.
     */
    public static final class SettingsFragment extends BasePreferenceFragment {

        @Override
        public final void onCreatePreferences(String str) {
            Preference preference;
            PrefsManager manager = this.preferenceManager;
            if (manager != null) {
                Context requireContext = requireContext();
                // The flag is set only while the hierarchy is inflated and attached. It is cleared
                // after the single apply() below.
                manager.noCommit = true;
                PrefsInflater inflater = new PrefsInflater(requireContext, manager);
                XmlResourceParser xml = requireContext.getResources().getXml(R.xml.root_preferences);
                PreferenceGroup group;
                try {
                    group = inflater.inflate(xml);
                } finally {
                    xml.close();
                }
                PreferenceScreen root = (PreferenceScreen) group;
                root.j(manager);
                SharedPreferences.Editor editor = manager.editor;
                if (editor != null) {
                    editor.apply();
                }
                manager.noCommit = false;
                // A non-null key picks a nested screen as the root. If no preference has the key,
                // or it is not a PreferenceScreen, the call fails.
                if (str != null) {
                    Preference found = root.w(str);
                    boolean isScreen = found instanceof PreferenceScreen;
                    preference = found;
                    if (!isScreen) {
                        throw new IllegalArgumentException(com.google.android.gms.ads.internal.client.a.p("Preference object with key ", str, " is not a PreferenceScreen"));
                    }
                } else {
                    preference = root;
                }
                PreferenceScreen preferenceScreen = (PreferenceScreen) preference;
                PrefsManager currentManager = this.preferenceManager;
                PreferenceGroup preferenceGroup = currentManager.rootScreen;
                // Replace the current root screen only when it changed
                boolean changed = preferenceScreen != preferenceGroup;
                // Installing the same screen again changes nothing. Otherwise the previous root is
                // handled before it is replaced.
                if (changed) {
                    if (preferenceGroup != null) {
                        preferenceGroup.m();
                    }
                    currentManager.rootScreen = preferenceScreen;
                }
                if (changed) {
                    if (preferenceScreen != null) {
                        this.havePrefs = true;
                        // Before setup is done, havePrefs alone records the new screen. After
                        // setup, at most one message 1 is queued, however many times this runs.
                        if (initDone) {
                            Handler handler = this.handler;
                            if (!handler.hasMessages(1)) {
                                handler.obtainMessage(1).sendToTarget();
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // This is reached only when preferenceManager is still null.
            throw new RuntimeException("This should be called after super.onCreate.");
        }
    }
}
