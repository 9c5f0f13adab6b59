/*
 * Shows the main feed. It reads the stored ads config and the main data file paths, then loads the
 * files one request at a time into dataList, which the adapter shows as it is. Each load asks
 * storage for a download URL, fetches that JSON through the endpoint, appends the items and
 * inserts feed ads. It then ends the list with a Boolean row: TRUE while loading, FALSE when a
 * next file or a retry is offered.
 */
package com.evvano.bussid.livery.yudistirahd.livery_activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvano.bussid.livery.yudistirahd.R;
import com.evvano.bussid.livery.yudistirahd.livery_adapter.LiveryMainAdapter;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryPreferences;
import com.evvano.bussid.livery.yudistirahd.livery_utils.ads.LiveryAdsLibrary;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.DataResponse;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.LiveryEndpoint;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.LiveryRetrofit;
import com.google.firebase.storage.FirebaseStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main feed: the items of the main data files, one file a load, with feed ads for the
 * configured network and a last row that loads the next file.
 */
public class LiveryMainActivity extends AppCompatActivity {
    private RecyclerView mainList;
    private LiveryPreferences liveryPreferences;
    private LiveryEndpoint liveryEndpoint;
    private LiveryAdsLibrary liveryAdsLibrary;
    private LiveryMainAdapter mainAdapter;
    /**
     * The adapter holds this same list, which contains items, ad objects and at most one trailing
     * Boolean row. Every change to it must be followed by notifyDataSetChanged.
     */
    private final List<Object> dataList = new ArrayList<>();
    private final List<String> dataFiles = new ArrayList<>();
    /**
     * Index into dataFiles of the file the next load fetches. It advances only when a file's items
     * arrive, so a failed file is tried again.
     */
    private int nextFile = 0;
    /**
     * 1 is AdMob and 2 is AppLovin MAX. Any other value, including the unset 0, shows no ads.
     */
    private int config_network = 0;
    /**
     * Number of items between two feed ads; 0 or less turns feed ads off.
     */
    private int config_feed_items = 0;
    private Boolean config_feed_default = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livery_main);
        liveryPreferences = new LiveryPreferences(this);
        config_network = liveryPreferences.getPrefInt("livery_ads_network");
        config_feed_items = liveryPreferences.getPrefInt("livery_feed_items");
        config_feed_default = liveryPreferences.getPrefBoolean("feed_default_size");
        dataFiles.addAll(liveryPreferences.getPrefStringSet("main_data_file"));
        // A stored string set has no order, so sorting fixes the load order by path name. Copying
        // first leaves the stored set itself unmodified.
        Collections.sort(dataFiles);

        liveryEndpoint = LiveryRetrofit.getRetrofit(this).create(LiveryEndpoint.class);
        liveryAdsLibrary = new LiveryAdsLibrary(this);
        // Starts the SDK of the same stored network before any banner or feed ad below is built.
        liveryAdsLibrary.adsInitialize();

        mainList = findViewById(R.id.main_list);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        mainAdapter = new LiveryMainAdapter(this, dataList, config_network);
        mainList.setAdapter(mainAdapter);

        if (liveryPreferences.getPrefBoolean("banner_bottom")) {
            ViewGroup bannerAdLayout = findViewById(R.id.banner_ad_layout);
            if (config_network == 1) {
                liveryAdsLibrary.googleLoadBanner(findViewById(R.id.banner_ad_view), bannerAdLayout);
            } else if (config_network == 2) {
                liveryAdsLibrary.maxLoadBanner(bannerAdLayout);
            }
        }
        loadMoreData(true);
    }

    /**
     * Loads the next data file; firstLoad starts the feed again from the first file. The last row
     * shows the spinner meanwhile.
     */
    public void loadMoreData(boolean firstLoad) {
        if (firstLoad) {
            dataList.clear();
            nextFile = 0;
        }
        // Drops the old last row first, so a retry or next-file button turns into the spinner and
        // the list never ends with two Boolean rows.
        if (!dataList.isEmpty() && dataList.get(dataList.size() - 1) instanceof Boolean) {
            dataList.remove(dataList.size() - 1);
        }
        // All files are loaded: the list ends with items or ads and has no Boolean row.
        if (nextFile >= dataFiles.size()) {
            mainAdapter.notifyDataSetChanged();
            return;
        }
        dataList.add(Boolean.TRUE);
        mainAdapter.notifyDataSetChanged();
        String dataFile = dataFiles.get(nextFile);
        // Two async steps: storage gives the download URL, then the part after BASE_URL is fetched
        // through the endpoint. A failure at either step reaches loadFailed.
        FirebaseStorage.getInstance().getReference(dataFile).getDownloadUrl()
                .addOnSuccessListener((Uri uri) -> getDataJSON(uri.toString().replace(LiveryRetrofit.BASE_URL, "")))
                .addOnFailureListener(e -> loadFailed(dataFile, e));
    }

    private void getDataJSON(String dataPath) {
        liveryEndpoint.getDataJSON(dataPath).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse body = response.body();
                // Retrofit leaves body null on a non-2xx response, so an HTTP error and a JSON
                // without items both count as a failed load.
                if (body == null || body.getDataItems() == null) {
                    loadFailed(dataPath, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                nextFile++;
                // The last row is the TRUE spinner added by loadMoreData. start is taken after it
                // is removed, so ads are counted only among the new items. For example, with 13
                // rows kept, 5 new items and 3 items per ad, one ad goes to position 16.
                dataList.remove(dataList.size() - 1);
                int start = dataList.size();
                dataList.addAll(body.getDataItems());
                // Ads go in before the FALSE row is added, so the button row stays last.
                insertAds(start);
                // While files remain, the last row offers to load the next one.
                if (nextFile < dataFiles.size()) {
                    dataList.add(Boolean.FALSE);
                }
                mainAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                loadFailed(dataPath, t);
            }
        });
    }

    private void insertAds(int start) {
        if (config_feed_items <= 0) {
            return;
        }
        if (config_network == 1) {
            liveryAdsLibrary.googleDataList(dataList, start, config_feed_items, config_feed_default);
        } else if (config_network == 2) {
            liveryAdsLibrary.maxDataList(dataList, start, config_feed_items);
        }
    }

    /** The file is not loaded: the last row offers to try it again. */
    private void loadFailed(String dataFile, Throwable cause) {
        Log.e("MAIN_FEED", "Not loaded: " + dataFile, cause);
        // Turns the spinner row into a button. nextFile is unchanged, so pressing the button loads
        // the same file again.
        dataList.set(dataList.size() - 1, Boolean.FALSE);
        mainAdapter.notifyDataSetChanged();
    }
}
