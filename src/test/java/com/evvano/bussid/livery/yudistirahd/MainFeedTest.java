/*
 * Walks the AdMob main feed end to end: the first data file's rows and labels, image loading, the
 * load-more row appending the second file, the bottom banner, and the extras a card passes to the
 * detail screen. Preferences come from Sample.store with network 1 and an ad after every two
 * cards, and the data comes from the sample bucket.
 */
package com.evvano.bussid.livery.yudistirahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvano.bussid.livery.yudistirahd.livery_activity.GoogleDetailLiveryActivity;
import com.evvano.bussid.livery.yudistirahd.livery_activity.LiveryMainActivity;
import com.evvano.bussid.livery.yudistirahd.livery_adapter.LiveryMainAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainFeedTest {

    @Test
    public void listsTheItemsLoadsMoreAndOpensADetail() throws Exception {
        Sample.store(1, 2, "unit");
        try (BucketServer bucket = new BucketServer(BucketServer.SAMPLE_BUCKET)) {
            LiveryMainActivity activity = Robolectric.buildActivity(LiveryMainActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.main_list);
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            Waits.until(() -> adapter.getItemCount() == 5);

            // main_1: two cards, a feed ad, the third card, then "load more".
            int[] types = {1, 1, LiveryMainAdapter.ADMOB_BANNER, 1, LiveryMainAdapter.LOADING_TYPE};
            for (int i = 0; i < types.length; i++) {
                assertEquals(types[i], adapter.getItemViewType(i));
            }
            // Button labels come from each item's data, so neighbouring cards show different
            // labels.
            assertEquals("Jetbus 3 SHD Premium Mod", ((TextView) Sample.row(list, 0).findViewById(R.id.text_title)).getText());
            assertEquals("Get Premium MOD Bussid", ((Button) Sample.row(list, 0).findViewById(R.id.button_get)).getText());
            assertEquals("Get PRO Livery Bussid", ((Button) Sample.row(list, 1).findViewById(R.id.button_get)).getText());
            // Reads the laid-out child rather than a Sample.row copy, so the wait sees the image
            // load into the visible row.
            ImageView firstImage = list.getChildAt(0).findViewById(R.id.image_livery);
            Waits.until(() -> firstImage.getDrawable() != null);

            Button loadMore = Sample.row(list, 4).findViewById(R.id.button_load_more);
            assertEquals(true, Sample.shown(loadMore));
            loadMore.performClick();
            // Seven rows: the first five less the load-more row, plus two cards and an ad, so 5 −
            // 1 + 3 = 7.
            Waits.until(() -> adapter.getItemCount() == 7);
            // main_2 appended: its two cards and a feed ad; no file remains, so no last row.
            assertEquals("Get MOD & Livery Premium", ((Button) Sample.row(list, 5).findViewById(R.id.button_get)).getText());
            assertEquals(LiveryMainAdapter.ADMOB_BANNER, adapter.getItemViewType(6));
            // banner_bottom is true in Sample.store, so the bottom banner layout is visible.
            assertEquals(true, Sample.shown(activity.findViewById(R.id.banner_ad_layout)));

            // Network 1 opens GoogleDetailLiveryActivity, and the extras carry the card's title,
            // image and download links.
            Sample.row(list, 0).findViewById(R.id.button_get).performClick();
            Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(GoogleDetailLiveryActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("Jetbus 3 SHD Premium Mod", detail.getStringExtra("title"));
            // The first item's image in the sample data equals Sample.IMAGE.
            assertEquals(Sample.IMAGE, detail.getStringExtra("image"));
            assertEquals("https://example.com/files/jetbus3-livery-mediafire", detail.getStringExtra("livery_mediafire"));
            assertNotNull(detail.getStringExtra("mod_gdrive"));

            // Tapping the whole card, not only its button, also opens a detail, here for the third
            // card at row 3.
            Sample.row(list, 3).findViewById(R.id.item_container).performClick();
            detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("Avante H8 Mod", detail.getStringExtra("title"));
        }
    }
}
