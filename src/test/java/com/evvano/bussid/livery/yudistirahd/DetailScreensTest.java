/*
 * Runs every test twice, once per network with its detail screen, each on a fresh activity opened
 * with Sample.item extras. setUp serves the sample bucket and writes that network's preferences,
 * tearDown closes the server even after a failure, and open() waits for the content, so each test
 * starts from a loaded screen. Download links, the daily reward unlock, the alternating
 * interstitial flag, sharing and the other-items list are checked through views, started intents
 * and stored preferences.
 */
package com.evvano.bussid.livery.yudistirahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvano.bussid.livery.yudistirahd.livery_activity.GoogleDetailLiveryActivity;
import com.evvano.bussid.livery.yudistirahd.livery_activity.MaxDetailLiveryActivity;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

/** Each job of the detail screen, for AdMob (1) and AppLovin MAX (2). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DetailScreensTest {
    private final int network;
    private final Class<? extends Activity> screen;
    private BucketServer bucket;
    private LiveryPreferences preferences;

    @Parameters(name = "network {0}")
    public static List<Object[]> networks() {
        // Each row reaches the constructor in order, network then screen class, and {0} labels the
        // run by its network.
        return List.of(new Object[] {1, GoogleDetailLiveryActivity.class}, new Object[] {2, MaxDetailLiveryActivity.class});
    }

    public DetailScreensTest(int network, Class<? extends Activity> screen) {
        this.network = network;
        this.screen = screen;
    }

    @Before
    public void setUp() throws Exception {
        bucket = new BucketServer(BucketServer.SAMPLE_BUCKET);
        // Kept so tests can preset and read flags such as reward_show_ads and inters_show_ads.
        preferences = Sample.store(network, 2, "unit");
    }

    @After
    public void tearDown() {
        bucket.close();
    }

    private Activity open() {
        // The intent names the screen and carries the card extras; each call builds a new
        // activity, so two calls count as two visits.
        Activity activity = Robolectric.buildActivity(screen, Sample.item(new Intent(RuntimeEnvironment.getApplication(), screen))).setup().get();
        Waits.until(() -> Sample.shown(activity.findViewById(R.id.content_layout)));
        return activity;
    }

    private static Intent nextStarted() {
        // Robolectric removes the intent it returns, so a second call sees the next started one or
        // null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void downloadButtonsFollowTheLinks() {
        // Today's date, in the same yyyy.MM.dd form the reward stores, makes the screen open
        // already unlocked.
        preferences.setPrefString("reward_show_ads", DateFormat.format("yyyy.MM.dd", new Date()).toString());
        Activity activity = open();
        assertEquals("Jetbus 3 SHD", ((TextView) activity.findViewById(R.id.title_text)).getText());
        assertTrue(Sample.shown(activity.findViewById(R.id.unlocked_layout)));
        Button modOne = activity.findViewById(R.id.mod_server_one_button);
        Button liveryTwo = activity.findViewById(R.id.livery_server_two_button);
        assertEquals("Download MOD Server 1", modOne.getText());
        assertEquals("Download VIP LIVERY", ((Button) activity.findViewById(R.id.livery_server_one_button)).getText());
        // livery_mediafire is empty in Sample.item, so the second livery button stays hidden.
        assertFalse(Sample.shown(liveryTwo));

        modOne.performClick();
        // MOD server 1 opens the mod_gdrive link with ACTION_VIEW.
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/mod-1"), view.getData());
    }

    @Test
    public void theRewardUnlocksTheDownloadsForTheRestOfTheDay() {
        // Without a stored date the screen opens locked; the reward button unlocks it and stores
        // today's date.
        Activity first = open();
        assertTrue(Sample.shown(first.findViewById(R.id.locked_layout)));
        assertFalse(Sample.shown(first.findViewById(R.id.unlocked_layout)));
        first.findViewById(R.id.reward_button).performClick();
        Waits.until(() -> Sample.shown(first.findViewById(R.id.unlocked_layout)));
        assertFalse(Sample.shown(first.findViewById(R.id.locked_layout)));
        assertEquals(DateFormat.format("yyyy.MM.dd", new Date()).toString(), preferences.getPrefString("reward_show_ads"));

        // A second visit on the same day reads that date and opens unlocked without another
        // reward.
        Activity second = open();
        assertTrue(Sample.shown(second.findViewById(R.id.unlocked_layout)));
        assertFalse(Sample.shown(second.findViewById(R.id.locked_layout)));
    }

    @Test
    public void theInterstitialShowsOnEveryOtherVisit() {
        // The flag flips on each visit from its unset start: true, false, true.
        open();
        assertTrue(preferences.getPrefBoolean("inters_show_ads"));
        open();
        assertFalse(preferences.getPrefBoolean("inters_show_ads"));
        open();
        assertTrue(preferences.getPrefBoolean("inters_show_ads"));
    }

    @Test
    public void shareOffersTheTitleAndTheStoreLink() {
        open().findViewById(R.id.share_button).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is "Get Free ", the title, a blank line, then the store link built from
        // the app's package name.
        assertEquals("Get Free Jetbus 3 SHD\n\nhttps://play.google.com/store/apps/details?id=com.evvano.bussid.livery.yudistirahd",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherItemsFillTheListAndOpenADetail() {
        Activity activity = open();
        RecyclerView others = activity.findViewById(R.id.other_mod_list);
        // The list fills asynchronously, so the wait needs it both visible and non-empty; the
        // loading layout must be gone by then.
        Waits.until(() -> Sample.shown(others) && others.getAdapter().getItemCount() > 0);
        assertFalse(Sample.shown(activity.findViewById(R.id.loading_layout)));
        View card = Sample.row(others, 0);
        String title = ((TextView) card.findViewById(R.id.text_title)).getText().toString();
        card.findViewById(R.id.button_get).performClick();
        Intent detail = nextStarted();
        // A card opens another detail of the same screen class, passing its own title.
        assertEquals(screen.getName(), detail.getComponent().getClassName());
        assertEquals(title, detail.getStringExtra("title"));
    }
}
