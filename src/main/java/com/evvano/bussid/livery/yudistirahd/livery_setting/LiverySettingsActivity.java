/*
 * Hosts a settings screen. The activity sets its layout, places a SettingsFragment into the
 * settings container on a fresh start, and shows an Up button when an action bar exists. The
 * fragment builds its preference hierarchy from the root_preferences XML and installs either the
 * whole tree or the nested screen named by the root key.
 */
package com.evvano.bussid.livery.yudistirahd.livery_setting;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.evvano.bussid.livery.yudistirahd.R;

public final class LiverySettingsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
        // A saved state means the fragment manager restores the existing fragment itself. Adding a
        // new one here would put a second fragment in the container.
        if (bundle == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in the container before adding this one. commit
            // runs the transaction asynchronously, not at once.
            transaction.replace(R.id.settings, new SettingsFragment(), null);
            transaction.commit();
        }
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and the check skips
        // the Up button in that case.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The fragment manager re-creates this fragment after process death, which needs a public
     * static class with a no-argument constructor.
     */
    public static final class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String str) {
            Preference preference;
            PreferenceManager manager = getPreferenceManager();
            // A null manager means the fragment's own onCreate has not run yet, which leads to the
            // RuntimeException below.
            if (manager != null) {
                Context requireContext = requireContext();
                // Inflates the hierarchy and attaches it to the manager, with one apply() of the
                // defaults it writes.
                PreferenceScreen root = manager.inflateFromResource(requireContext, R.xml.root_preferences, null);
                // The key must name a PreferenceScreen. If it names a plain preference, or no
                // preference at all (findPreference gives null and instanceof is false), the
                // method throws.
                if (str != null) {
                    Preference found = root.findPreference(str);
                    boolean isScreen = found instanceof PreferenceScreen;
                    preference = found;
                    if (!isScreen) {
                        throw new IllegalArgumentException("Preference object with key " + str + " is not a PreferenceScreen");
                    }
                } else {
                    preference = root;
                }
                // Both branches leave a PreferenceScreen in preference, so this cast cannot fail.
                PreferenceScreen preferenceScreen = (PreferenceScreen) preference;
                // Installing the same screen again changes nothing. Otherwise the previous root is
                // detached, and the list is bound once the fragment is set up.
                setPreferenceScreen(preferenceScreen);
                return;
            }
            throw new RuntimeException("This should be called after super.onCreate.");
        }
    }
}
