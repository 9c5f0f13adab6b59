/*
 * Runs once storage gives the config's download URL. It fetches the config JSON through the
 * activity's endpoint, stores its first entry and the data file paths in preferences, and then
 * opens the next screen. A missing body or a failed request only logs, so nothing is stored and no
 * screen opens. An empty config still stores the paths and opens the screen.
 */
package listeners;

import android.net.Uri;
import android.util.Log;

import com.evvano.bussid.livery.yudistirahd.LiveryConfigActivity;
import com.evvano.bussid.livery.yudistirahd.R;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryPreferences;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.AdsConfigItem;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.ConfigResponse;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.LiveryRetrofit;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gets the download URL of the ads config, loads the config, stores what the other screens read
 * and opens the next screen.
 */
public class FetchSuccessListener implements OnSuccessListener<Uri> {
    private final LiveryConfigActivity activity;

    public FetchSuccessListener(LiveryConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Uri uri) {
        // As in the screens, only the part after the storage host is requested.
        String configPath = uri.toString().replace(LiveryRetrofit.BASE_URL, "");
        activity.endpoint.getConfigJSON(configPath).enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                ConfigResponse config = response.body();
                // Retrofit gives a null body on a non-2xx response, so an HTTP error stops here.
                if (config == null) {
                    Log.e("FETCH_CONFIG", "No config: HTTP " + response.code());
                    return;
                }
                List<AdsConfigItem> items = config.getAdsConfig();
                // Only the first entry is used. With no entry, the values stored by an earlier
                // start stay as they were.
                if (items != null && !items.isEmpty()) {
                    storeConfig(items.get(0));
                }
                // Stored before the next screen is launched, so a screen that reads these paths in
                // onCreate, as LiveryMainActivity does, finds them.
                storeDataFiles();
                LiveryConfigActivity.launchNextScreen(activity);
            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {
                Log.e("FETCH_CONFIG", "Config not loaded", t);
            }
        });
    }

    /** Stores each config value under the name that the screens and the ads library read. */
    private void storeConfig(AdsConfigItem item) {
        // Null numbers become 0 and null flags become false, which are the values an unset key
        // reads as. So network 0, or 0 feed items, turns those ads off.
        LiveryPreferences preferences = activity.preferences;
        preferences.setPrefInt("livery_ads_network", number(item.getAdsNetwork()));
        preferences.setPrefInt("livery_feed_items", number(item.getAdsFeedItem()));
        preferences.setPrefBoolean("feed_default_size", Boolean.TRUE.equals(item.getAdsFeedDefault()));
        preferences.setPrefBoolean("banner_bottom", Boolean.TRUE.equals(item.getAdsBottom()));
        preferences.setPrefString("reward", text(item.getReward()));
        preferences.setPrefString("interstitial", text(item.getInterstitial()));
        preferences.setPrefString("banner", text(item.getBanner()));
        preferences.setPrefString("native_ads", text(item.getNativeAds()));
        preferences.setPrefString("feed", text(item.getFeed()));
        preferences.setPrefString("open", text(item.getOpen()));
    }

    /** The storage paths of the data files, shipped with the app. */
    private void storeDataFiles() {
        // Copying into a HashSet drops the arrays' order and any duplicates. LiveryMainActivity
        // sorts the set again, so the files load in path order.
        activity.preferences.setPrefStringSet("main_data_file",
                new HashSet<>(Arrays.asList(activity.getResources().getStringArray(R.array.main_data_file))));
        activity.preferences.setPrefStringSet("other_data_file",
                new HashSet<>(Arrays.asList(activity.getResources().getStringArray(R.array.other_data_file))));
    }

    /**
     * Unboxes with 0 for null, so a number missing from the JSON does not throw.
     */
    private static int number(Integer value) {
        return value != null ? value : 0;
    }

    private static String text(String value) {
        return value != null ? value : "";
    }
}
