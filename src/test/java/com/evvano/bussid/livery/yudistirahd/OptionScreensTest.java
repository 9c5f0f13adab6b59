/*
 * Checks two option screens: bottom navigation switching among the home, dashboard and
 * notifications fragments, each showing its view model text and action bar title, and the settings
 * screen's preference fragment with its up button. Every setup and click is followed by idling the
 * main looper, so posted fragment and navigation work runs before views are read.
 */
package com.evvano.bussid.livery.yudistirahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.evvano.bussid.livery.yudistirahd.livery_option.OtherOptionActivity;
import com.evvano.bussid.livery.yudistirahd.livery_setting.LiverySettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionScreensTest {

    @Test
    public void bottomNavigationShowsEachDestination() {
        OtherOptionActivity activity = Robolectric.buildActivity(OtherOptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("This is home Fragment", ((TextView) activity.findViewById(R.id.text_home)).getText());
        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());

        // Clicking the bottom navigation item's view switches the destination the same way a tap
        // would.
        activity.findViewById(R.id.navigation_dashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("This is dashboard Fragment", ((TextView) activity.findViewById(R.id.text_dashboard)).getText());
        assertEquals("Dashboard", activity.getSupportActionBar().getTitle().toString());

        activity.findViewById(R.id.navigation_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text is NotificationsViewModel's fixed value.
        assertEquals("This is notifications Fragment", ((TextView) activity.findViewById(R.id.text_notifications)).getText());
        assertEquals("Notifications", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void settingsListTheRootPreferencesWithTheUpButton() {
        LiverySettingsActivity activity = Robolectric.buildActivity(LiverySettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LiverySettingsActivity.SettingsFragment fragment = (LiverySettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        // signature and sync are keys expected among the root preferences.
        assertNotNull(fragment.findPreference("signature"));
        assertNotNull(fragment.findPreference("sync"));
        // The up button shows when the DISPLAY_HOME_AS_UP bit is set in the display options.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Using a plain preference's key as the root key must fail, since only a PreferenceScreen
        // can be a root; the message is the one the preference library raises.
        IllegalArgumentException notAScreen = assertThrows(IllegalArgumentException.class,
                () -> fragment.onCreatePreferences(null, "signature"));
        assertEquals("Preference object with key signature is not a PreferenceScreen", notAScreen.getMessage());
    }
}
