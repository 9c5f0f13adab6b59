/*
 * Checks ad placement: LiveryAdsLibrary inserting ads into item lists, the MAX main feed and both
 * detail screens loading their ads, empty unit names failing while content still shows, start-up
 * passing its open ad on to the main screen, and both adapters rebinding MAX ad rows. Most tests
 * serve the sample bucket through a BucketServer that try-with-resources closes, and wait with
 * Waits.until.
 */
package com.evvano.bussid.livery.yudistirahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.evvano.bussid.livery.yudistirahd.livery_activity.GoogleDetailLiveryActivity;
import com.evvano.bussid.livery.yudistirahd.livery_activity.LiveryMainActivity;
import com.evvano.bussid.livery.yudistirahd.livery_activity.MaxDetailLiveryActivity;
import com.evvano.bussid.livery.yudistirahd.livery_adapter.LiveryDetailAdapter;
import com.evvano.bussid.livery.yudistirahd.livery_adapter.LiveryMainAdapter;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryPreferences;
import com.evvano.bussid.livery.yudistirahd.livery_utils.ads.LiveryAdsLibrary;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void feedAdsGoAfterEveryNItemsFromTheIndex() {
        // Network 2 is AppLovin MAX, as DetailScreensTest pairs it.
        Sample.store(2, 2, "unit");
        LiveryAdsLibrary ads = new LiveryAdsLibrary(Robolectric.buildActivity(Activity.class).get());
        List<Object> max = new ArrayList<>(List.of("a", "b", "c", "d", "e"));
        // From index 0 an ad goes after every two items, first an MREC view and then a native
        // loader: a, b, MREC, c, d, native, e, so five items grow to seven.
        ads.maxDataList(max, 0, 2);
        assertEquals(7, max.size());
        assertTrue(max.get(2) instanceof MaxAdView);
        assertTrue(max.get(5) instanceof MaxNativeAdLoader);

        List<Object> google = new ArrayList<>(List.of("a", "b", "c", "d", "e"));
        // Starting at index 1 shifts each ad one slot later: a, b, c, ad, d, e, ad, so the second
        // AdMob banner lands at the very end.
        ads.googleDataList(google, 1, 2, true);
        assertEquals(List.of(AdView.class, AdView.class), List.of(google.get(3).getClass(), google.get(6).getClass()));
        assertEquals(7, google.size());
    }

    @Test
    public void maxMainFeedShowsItsAdsAndOpensTheMaxDetail() throws Exception {
        Sample.store(2, 2, "unit");
        try (BucketServer bucket = new BucketServer(BucketServer.SAMPLE_BUCKET)) {
            LiveryMainActivity activity = Robolectric.buildActivity(LiveryMainActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.main_list);
            // Five rows: two cards, the MREC, the third card and the load-more row, as
            // MainFeedTest traces for main_1.
            Waits.until(() -> list.getAdapter().getItemCount() == 5);
            assertEquals(LiveryMainAdapter.MAX_MREC, list.getAdapter().getItemViewType(2));
            ViewGroup adRow = Sample.row(list, 2).findViewById(R.id.ad_container);
            MaxAdView mrec = (MaxAdView) adRow.getChildAt(0);
            Waits.until(() -> mrec.getBackground() == null);
            assertTrue(Sample.hasChild(activity.findViewById(R.id.banner_ad_layout)));

            // With network 2, tapping a card's get button starts MaxDetailLiveryActivity rather
            // than the AdMob detail.
            Sample.row(list, 0).findViewById(R.id.button_get).performClick();
            Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MaxDetailLiveryActivity.class.getName(), detail.getComponent().getClassName());
        }
    }

    /**
     * Each detail screen runs with its own network, 1 for the AdMob screen and 2 for MAX, and must
     * show a native ad and a banner.
     */
    @Test
    public void theDetailGetsItsNativeAdAndBanner() throws Exception {
        for (Class<? extends Activity> screen : List.of(GoogleDetailLiveryActivity.class, MaxDetailLiveryActivity.class)) {
            Sample.store(screen == MaxDetailLiveryActivity.class ? 2 : 1, 2, "unit");
            try (BucketServer bucket = new BucketServer(BucketServer.SAMPLE_BUCKET)) {
                Activity activity = Robolectric.buildActivity(screen, Sample.item(new Intent())).setup().get();
                ViewGroup nativeAd = activity.findViewById(R.id.native_ad_layout);
                ViewGroup banner = activity.findViewById(R.id.banner_ad_layout);
                Waits.until(() -> Sample.shown(nativeAd) && Sample.shown(banner));
                Class<?> expected = screen == MaxDetailLiveryActivity.class ? MaxNativeAdView.class : AdView.class;
                // The native layout's first child must be exactly MaxNativeAdView on the MAX
                // screen and AdView on the AdMob screen.
                assertEquals(expected, nativeAd.getChildAt(0).getClass());
            }
        }
    }

    /**
     * With an empty unit name every load fails, yet the screen must show its content, the
     * other-items list and the unlocked downloads, keep the native ad layout hidden and leave the
     * interstitial flag false.
     */
    @Test
    public void emptyUnitsFailAndTheContentStillShows() throws Exception {
        for (Class<? extends Activity> screen : List.of(GoogleDetailLiveryActivity.class, MaxDetailLiveryActivity.class)) {
            Sample.store(screen == MaxDetailLiveryActivity.class ? 2 : 1, 2, "");
            try (BucketServer bucket = new BucketServer(BucketServer.SAMPLE_BUCKET)) {
                Activity activity = Robolectric.buildActivity(screen, Sample.item(new Intent())).setup().get();
                Waits.until(() -> Sample.shown(activity.findViewById(R.id.content_layout)));
                Waits.until(() -> Sample.shown(activity.findViewById(R.id.other_mod_list)));
                assertTrue(Sample.shown(activity.findViewById(R.id.unlocked_layout)));
                assertFalse(Sample.shown(activity.findViewById(R.id.locked_layout)));
                assertFalse(Sample.shown(activity.findViewById(R.id.native_ad_layout)));
                assertFalse(new LiveryPreferences(activity).getPrefBoolean("inters_show_ads"));
            }
        }
    }

    /**
     * Start-up with network 1 must finish the config screen and start exactly one activity, the
     * main screen, on each of two starts against the same server.
     */
    @Test
    public void startUpPassesThroughTheOpenAd() throws Exception {
        Sample.store(1, 2, "unit");
        try (BucketServer bucket = new BucketServer(BucketServer.SAMPLE_BUCKET)) {
            for (int start = 0; start < 2; start++) {
                ActivityController<LiveryConfigActivity> controller = Robolectric.buildActivity(LiveryConfigActivity.class).setup();
                Waits.until(() -> controller.get().isFinishing());
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(LiveryMainActivity.class.getName(), next.getComponent().getClassName());
                // The queue must now be empty, so the open ad path started nothing beyond the main
                // screen.
                assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
        }
    }

    /**
     * Rebinding ad rows in both adapters: an MREC view bound twice must be the only ad of the
     * later holder, a rebind replaces the old child, and a native loader is destroyed only when
     * its own holder is rebound.
     */
    @Test
    public void recycledAdRowsShowOnlyTheirAdAndFreeOnlyTheirOwn() {
        Context app = RuntimeEnvironment.getApplication();
        // Kind 0 builds LiveryMainAdapter and kind 1 LiveryDetailAdapter over the same rows; both
        // use LiveryMainAdapter's view type constants.
        for (int adapterKind = 0; adapterKind < 2; adapterKind++) {
            List<String> destroyed = new ArrayList<>();
            // Rows 0 and 1 are MREC views, rows 2 and 3 native loaders that record their names
            // when destroyed.
            List<Object> rows = List.of(new MaxAdView("unit", app), new MaxAdView("unit", app),
                    recordingLoader("first", destroyed), recordingLoader("second", destroyed));
            RecyclerView.Adapter adapter = adapterKind == 0 ? new LiveryMainAdapter(app, rows, 2) : new LiveryDetailAdapter(app, rows, 2);
            FrameLayout parent = new FrameLayout(app);
            RecyclerView.ViewHolder one = adapter.createViewHolder(parent, LiveryMainAdapter.MAX_MREC);
            RecyclerView.ViewHolder other = adapter.createViewHolder(parent, LiveryMainAdapter.MAX_MREC);
            adapter.onBindViewHolder(one, 0);
            // The second holder gets the same MaxAdView; since an Android view has one parent,
            // other must then hold it as its only ad.
            adapter.onBindViewHolder(other, 0);
            assertEquals(rows.get(0), onlyAd(other));
            adapter.onBindViewHolder(other, 1);
            assertEquals(rows.get(1), onlyAd(other));

            adapter.onBindViewHolder(one = adapter.createViewHolder(parent, LiveryMainAdapter.MAX_NATIVE), 2);
            adapter.onBindViewHolder(adapter.createViewHolder(parent, LiveryMainAdapter.MAX_NATIVE), 3);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(), destroyed);
            adapter.onBindViewHolder(one, 2);
            shadowOf(Looper.getMainLooper()).idle();
            // Rebinding the row-2 holder frees only the first loader's ad; the second loader,
            // bound to row 3, is untouched.
            assertEquals(List.of("first"), destroyed);
        }
    }

    /**
     * Fails unless the container holds exactly one child, so a leftover ad from an earlier bind is
     * caught.
     */
    private static View onlyAd(RecyclerView.ViewHolder holder) {
        ViewGroup container = holder.itemView.findViewById(R.id.ad_container);
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    /**
     * Records the name instead of calling the SDK's destroy, so each destroy call is visible to
     * the test.
     */
    private static MaxNativeAdLoader recordingLoader(String name, List<String> destroyed) {
        return new MaxNativeAdLoader("unit", RuntimeEnvironment.getApplication()) {
            @Override
            public void destroy(MaxAd ad) {
                destroyed.add(name);
            }
        };
    }
}
