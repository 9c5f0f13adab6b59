/*
 * Shared test fixtures: store writes the preferences start-up would otherwise fetch, item fills a
 * detail intent with card extras, row creates and binds a fresh row of a list, and shown and
 * hasChild read views. Tests call store before starting any screen.
 */
package com.evvano.bussid.livery.yudistirahd;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryPreferences;

import org.robolectric.RuntimeEnvironment;

import java.util.Set;

/** What start-up stores, for one network and one ad unit name (empty: every load fails). */
final class Sample {
    /**
     * MainFeedTest expects the sample data's first image to equal this resource URI.
     */
    static final String IMAGE = "android.resource://com.evvano.bussid.livery.yudistirahd/drawable/img_chan_ads";

    static LiveryPreferences store(int network, int feedItems, String unit) {
        LiveryPreferences preferences = new LiveryPreferences(RuntimeEnvironment.getApplication());
        // 1 is AdMob and 2 AppLovin MAX, as DetailScreensTest pairs them.
        preferences.setPrefInt("livery_ads_network", network);
        preferences.setPrefInt("livery_feed_items", feedItems);
        preferences.setPrefBoolean("feed_default_size", true);
        preferences.setPrefBoolean("banner_bottom", true);
        // All six placements share one unit name, so an empty name makes them fail together.
        for (String name : new String[] {"reward", "interstitial", "banner", "native_ads", "feed", "open"}) {
            preferences.setPrefString(name, unit);
        }
        preferences.setPrefStringSet("main_data_file", Set.of("livery/data/main_1.json", "livery/data/main_2.json"));
        preferences.setPrefStringSet("other_data_file", Set.of("livery/data/other_1.json"));
        return preferences;
    }

    /** A card's extras: both MOD links, one LIVERY link. */
    static Intent item(Intent intent) {
        // putExtra returns the same intent, so the chain fills and returns the caller's intent;
        // the empty livery_mediafire hides the second livery button.
        return intent.putExtra("image", IMAGE).putExtra("title", "Jetbus 3 SHD")
                .putExtra("mod_gdrive", "https://example.com/mod-1").putExtra("mod_mediafire", "https://example.com/mod-2")
                .putExtra("livery_gdrive", "https://example.com/livery-1").putExtra("livery_mediafire", "");
    }

    /** Row position of a list, as its adapter creates and binds it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each call creates a new holder, not the one on screen, so two calls give two separate
        // views.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static boolean shown(View view) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown, and parents' visibility
        // is ignored.
        return view.getVisibility() == View.VISIBLE;
    }

    static boolean hasChild(ViewGroup group) {
        return group.getChildCount() > 0;
    }
}
