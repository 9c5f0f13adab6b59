/*
 * Checks the config start-up screen against a local bucket server. With the sample bucket it shows
 * a progress dialog, stores the fetched settings, dismisses the dialog and hands over to the main
 * screen; with an empty bucket it logs the failure and stays. Waits.until drives the main looper
 * while the fetch completes.
 */
package com.evvano.bussid.livery.yudistirahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.evvano.bussid.livery.yudistirahd.livery_activity.LiveryMainActivity;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void fetchesTheConfigStoresItAndOpensTheMainScreen() throws Exception {
        try (BucketServer bucket = new BucketServer(BucketServer.SAMPLE_BUCKET)) {
            ActivityController<LiveryConfigActivity> controller = Robolectric.buildActivity(LiveryConfigActivity.class).setup();
            // The progress dialog is already up once setup returns.
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("Set up Configuration ..", shadowOf(dialog).getMessage());
            Application app = RuntimeEnvironment.getApplication();
            Waits.until(() -> controller.get().isFinishing());

            // The dialog must be dismissed by the time the screen finishes.
            assertFalse(dialog.isShowing());
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(LiveryMainActivity.class.getName(), next.getComponent().getClassName());
            LiveryPreferences preferences = new LiveryPreferences(app);
            // These are the sample bucket's config values, now in preferences: network 1, an ad
            // every two items, the unit names and both data file lists.
            assertEquals(1, preferences.getPrefInt("livery_ads_network"));
            assertEquals(2, preferences.getPrefInt("livery_feed_items"));
            assertTrue(preferences.getPrefBoolean("feed_default_size"));
            assertTrue(preferences.getPrefBoolean("banner_bottom"));
            assertEquals("sample-reward", preferences.getPrefString("reward"));
            assertEquals("sample-open", preferences.getPrefString("open"));
            assertEquals(Set.of("livery/data/main_1.json", "livery/data/main_2.json"), preferences.getPrefStringSet("main_data_file"));
            assertEquals(Set.of("livery/data/other_1.json"), preferences.getPrefStringSet("other_data_file"));
        }
    }

    @Test
    public void aMissingConfigTakesTheFailurePathWithoutCrashing() throws Exception {
        // An empty temporary directory gives the server no config to serve, so the fetch fails.
        Path empty = Files.createTempDirectory("bucket");
        try (BucketServer bucket = new BucketServer(empty)) {
            ActivityController<LiveryConfigActivity> controller = Robolectric.buildActivity(LiveryConfigActivity.class).setup();
            Application app = RuntimeEnvironment.getApplication();
            // The failure path never finishes the screen, so the wait watches for a FETCH_CONFIG
            // log instead.
            Waits.until(() -> !ShadowLog.getLogsForTag("FETCH_CONFIG").isEmpty());
            assertFalse(controller.get().isFinishing());
            assertNull(shadowOf(app).getNextStartedActivity());
            // reward reads as the empty string, so nothing from a config was stored.
            assertEquals("", new LiveryPreferences(app).getPrefString("reward"));
        }
    }
}
