/*
 * Shows a detail screen for one livery or mod item described by the launching intent's extras,
 * with an ad sequence before the content appears. onCreate reads settings from LiveryPreferences.
 * When the network setting is 2 it may load a rewarded ad, at most once per day, and then an
 * interstitial. The branches of that sequence lead to setRewardContent, which picks the locked or
 * unlocked layout and calls showContent. showContent fills in the image, title and download
 * buttons. It then fetches one randomly chosen JSON file from Firebase Storage through Retrofit
 * and lists its items, with ads added by LiveryAdsLibrary.
 */
package com.evvano.bussid.livery.yudistirahd.livery_activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.evvano.bussid.livery.yudistirahd.livery_adapter.LiveryDetailAdapter;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryItemsDecoration;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryPreferences;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryProgressBar;
import com.evvano.bussid.livery.yudistirahd.livery_utils.ads.LiveryAdsLibrary;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.DataResponse;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.LiveryEndpoint;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.LiveryRetrofit;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;

import bindings.LiveryActivityBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Registered as the listener of maxLiveryReward only, so the MaxRewardedAdListener callbacks at
 * the bottom concern the rewarded ad; the interstitial uses its own anonymous listener.
 */
public class MaxDetailLiveryActivity extends AppCompatActivity implements MaxRewardedAdListener {
    private LiveryActivityBinding binding;
    private View view;
    /**
     * Holds this instance and is used wherever a Context or Activity is passed, including in
     * anonymous classes.
     */
    private Activity activity = this;
    private LiveryAdsLibrary liveryAdsLibrary;
    private LiveryPreferences liveryPreferences;
    private LiveryProgressBar liveryProgressBar;
    private LiveryEndpoint liveryEndpoint;
    private RecyclerView.Adapter otherMODAdapter;
    private Intent intent;
    private Bundle extras;
    private String userRewardDate, currentRewardDate;
    /**
     * Captured when the instance is constructed, so a screen left open across midnight still uses
     * the earlier day.
     */
    private Date date = Calendar.getInstance().getTime();
    /**
     * Filled from two preference sets and shuffled; only index 0 is read, so it must hold at least
     * one entry before getOtherLiveryMOD runs.
     */
    private ArrayList<String> arrayJSONFile = new ArrayList<>();
    /**
     * Accumulates items from every loaded response and is passed both to
     * LiveryAdsLibrary.maxDataList and to the adapter.
     */
    private List<Object> dataListJSON = new ArrayList<>();
    private int max_index = 0, admob_index = 1;
    /**
     * Every ad call in this class sits behind config_network == 2, so any other value shows
     * content with no ads; config_feed_items of 0 or less skips feed ad insertion.
     */
    private int config_network = 0, config_feed_items = 0;
    private Boolean config_feed_default = false, config_banner_bottom = false;
    private MaxInterstitialAd maxInterstitialAd;
    private MaxRewardedAd maxLiveryReward;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiveryActivityBinding.inflate(getLayoutInflater());
        view = binding.rootView;
        setContentView(view);
        // Must run before initUserAds, which reads config_network, userRewardDate and
        // currentRewardDate set here.
        initializeApps();
        initUserAds();
    }

    private void downloadAction(String url) {
        // Hands the link string to whichever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void getOtherLiveryMOD() {
        // Only the first entry of the shuffled list is used, so each visit picks one file at
        // random; the failure listener is empty, so a failed lookup leaves the list and
        // loadingLayout hidden.
        FirebaseStorage.getInstance().getReference(arrayJSONFile.get(0)).getDownloadUrl()
                .addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        // Removes the Storage host from the download URL, so only the path and
                        // query string are passed on to getDataJSON.
                        String dataPath = uri.toString().replace("https://firebasestorage.googleapis.com/", "");
                        getDataFromJSON(dataPath);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }

    private void getDataFromJSON(String dataPath) {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        liveryEndpoint.getDataJSON(dataPath).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> networkCall, Response<DataResponse> response) {
                // Items are appended, so each call adds to the existing list. A failed call leaves
                // the list hidden and onFailure hides loadingLayout.
                dataListJSON.addAll(response.body().getDataItems());
                // Shuffling after appending mixes new items with any already in the list, before
                // ads are added.
                Collections.shuffle(dataListJSON);
                // Ads are added before the adapter is built, so the adapter receives the list with
                // them already in it.
                insertAds();
                loadDataRecyclerview();
            }

            @Override
            public void onFailure(Call<DataResponse> networkCall, Throwable t) {
                Log.e("DETAIL_LIST", "Not loaded: " + dataPath, t);
                binding.loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initInterstitialAds() {
        // Alternates interstitials between visits using the inters_show_ads flag. Example: flag
        // false, so an ad loads and onAdLoaded sets it true; next visit sees true, skips the ad
        // and resets it to false; the visit after that shows one again.
        if (!liveryPreferences.getPrefBoolean("inters_show_ads")) {
            if (config_network == 2) {
                loadMaxInterstitial();
            } else {
                // No ad callback will close the dialog on this path, so it is hidden here.
                liveryProgressBar.hideProgressDialog();
                setRewardContent();
            }
        } else {
            liveryProgressBar.hideProgressDialog();
            liveryPreferences.setPrefBoolean("inters_show_ads", false);
            setRewardContent();
        }
    }

    private void initUserAds() {
        // If a reward was already earned today, the stored date equals today's string and no
        // rewarded ad is requested, leaving maxLiveryReward null so setRewardContent unlocks the
        // content.
        if (!userRewardDate.equals(currentRewardDate)) {
            if (config_network == 2) {
                maxLiveryReward = MaxRewardedAd.getInstance(liveryPreferences.getPrefString("reward"), this);
                // onAdLoaded and onAdLoadFailed both continue to initInterstitialAds, so the
                // sequence goes on whether or not the rewarded ad loads.
                maxLiveryReward.setListener(this);
                maxLiveryReward.loadAd();
            } else {
                initInterstitialAds();
            }
        } else {
            initInterstitialAds();
        }
    }

    private void initializeApps() {
        liveryProgressBar = new LiveryProgressBar();
        // Stays up until an ad callback or a non-ad branch calls hideProgressDialog.
        liveryProgressBar.showProgressDialog(activity, "Please Wait ..");
        liveryPreferences = new LiveryPreferences(activity);
        config_network = liveryPreferences.getPrefInt("livery_ads_network");
        config_feed_items = liveryPreferences.getPrefInt("livery_feed_items");
        config_feed_default = liveryPreferences.getPrefBoolean("feed_default_size");
        config_banner_bottom = liveryPreferences.getPrefBoolean("banner_bottom");
        // Main and other data files are merged into one pool before shuffling.
        arrayJSONFile.addAll(liveryPreferences.getPrefStringSet("main_data_file"));
        arrayJSONFile.addAll(liveryPreferences.getPrefStringSet("other_data_file"));
        Collections.shuffle(arrayJSONFile);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.otherModList.setLayoutManager(layoutManager);
        binding.otherModList.setHasFixedSize(true);
        binding.otherModList.addItemDecoration(new LiveryItemsDecoration(20));
        liveryEndpoint = LiveryRetrofit.getRetrofit(activity).create(LiveryEndpoint.class);
        liveryAdsLibrary = new LiveryAdsLibrary(activity);
        liveryAdsLibrary.adsInitialize();
        intent = getIntent();
        extras = intent.getExtras();
        // SET USER REWARD & GET TODAY DATE
        userRewardDate = liveryPreferences.getPrefString("reward_show_ads");
        // Day-resolution string compared with the stored reward date; it changes once per day,
        // which limits the rewarded ad to one per day.
        currentRewardDate = DateFormat.format("yyyy.MM.dd", date).toString();
    }

    private void insertAds() {
        if (config_network == 2) {
            if (config_feed_items > 0) {
                // Receives the shared list along with max_index and the configured feed item
                // count.
                liveryAdsLibrary.maxDataList(dataListJSON, max_index, config_feed_items);
            }
            if (config_banner_bottom) {
                liveryAdsLibrary.maxLoadBanner(binding.bannerAdLayout);
            }
        }
    }

    private void loadDataRecyclerview() {
        // A new adapter is built over the full list on each load rather than updating the old one.
        otherMODAdapter = new LiveryDetailAdapter(activity, dataListJSON, config_network);
        binding.otherModList.setAdapter(otherMODAdapter);
        otherMODAdapter.notifyDataSetChanged();
        binding.loadingLayout.setVisibility(View.GONE);
        binding.otherModList.setVisibility(View.VISIBLE);
    }

    private void setActionButtonLayout() {
        // A value of five characters or fewer counts as no link. Example: both mod links present
        // gives labels Server 1 and Server 2; only one present gives the VIP label. All four link
        // keys must be in the extras, since length() is called on each value.
        if (extras.getString("mod_gdrive").length() > 5 && extras.getString("mod_mediafire").length() > 5) {
            binding.modServerOneButton.setText("Download MOD Server 1");
            binding.modServerTwoButton.setText("Download MOD Server 2");
        } else {
            binding.modServerOneButton.setText("Download VIP MOD");
            binding.modServerTwoButton.setText("Download VIP MOD");
        }
        if (extras.getString("mod_gdrive").length() > 5) {
            // A button is made visible and wired only when its own link passes the length check.
            binding.modServerOneButton.setVisibility(View.VISIBLE);
            binding.modServerOneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadAction(extras.getString("mod_gdrive"));
                }
            });
        }
        if (extras.getString("mod_mediafire").length() > 5) {
            binding.modServerTwoButton.setVisibility(View.VISIBLE);
            binding.modServerTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadAction(extras.getString("mod_mediafire"));
                }
            });
        }
        if (extras.getString("livery_gdrive").length() > 5 && extras.getString("livery_mediafire").length() > 5) {
            binding.liveryServerOneButton.setText("Download LIVERY Server 1");
            binding.liveryServerTwoButton.setText("Download LIVERY Server 2");
        } else {
            binding.liveryServerOneButton.setText("Download VIP LIVERY");
            binding.liveryServerTwoButton.setText("Download VIP LIVERY");
        }
        if (extras.getString("livery_gdrive").length() > 5) {
            binding.liveryServerOneButton.setVisibility(View.VISIBLE);
            binding.liveryServerOneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadAction(extras.getString("livery_gdrive"));
                }
            });
        }
        if (extras.getString("livery_mediafire").length() > 5) {
            binding.liveryServerTwoButton.setVisibility(View.VISIBLE);
            binding.liveryServerTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadAction(extras.getString("livery_mediafire"));
                }
            });
        }
        binding.rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the rewarded ad is missing or not ready; the unlock happens
                // only in onUserRewarded.
                if (config_network == 2 && maxLiveryReward != null) {
                    if (maxLiveryReward.isReady()) {
                        maxLiveryReward.showAd();
                    }
                }
            }
        });
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String playStoreURL = "https://play.google.com/store/apps/details?id=com.evvano.bussid.livery.yudistirahd";
                // Uses the title extra, so the shared text names the item shown on this screen.
                String shareText = "Get Free " + extras.getString("title") + "\n\n" + playStoreURL;
                String shareTitle = "PREMIUM MOD & LIVERY BUSSID";
                share.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
                share.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(share, "Share Using"));
            }
        });
    }

    private void setRewardContent() {
        // Shows lockedLayout only when a rewarded ad is loaded and ready; a null ad (not requested
        // today, or network not 2) or an unready one shows unlockedLayout. Every branch then calls
        // showContent, so only the visible layout differs.
        if (config_network == 2) {
            if (maxLiveryReward != null) {
                if (maxLiveryReward.isReady()) {
                    binding.unlockedLayout.setVisibility(View.GONE);
                    binding.lockedLayout.setVisibility(View.VISIBLE);
                    showContent();
                } else {
                    binding.unlockedLayout.setVisibility(View.VISIBLE);
                    binding.lockedLayout.setVisibility(View.GONE);
                    showContent();
                }
            } else {
                binding.unlockedLayout.setVisibility(View.VISIBLE);
                binding.lockedLayout.setVisibility(View.GONE);
                showContent();
            }
        } else {
            binding.unlockedLayout.setVisibility(View.VISIBLE);
            binding.lockedLayout.setVisibility(View.GONE);
            showContent();
        }
    }

    private void showContent() {
        // Image URL and title come straight from the launching intent's extras.
        RequestCreator imageRequest = Picasso.get().load(extras.getString("image"));
        imageRequest.fit();
        imageRequest.centerCrop(Gravity.CENTER);
        imageRequest.into(binding.liveryImage);
        binding.titleText.setText(extras.getString("title"));
        setActionButtonLayout();
        binding.contentLayout.setVisibility(View.VISIBLE);
        // Runs after the content is visible, so the item list loads under the main content.
        getOtherLiveryMOD();
        if (config_network == 2) {
            liveryAdsLibrary.maxLoadNative(binding.nativeAdLayout);
        }
    }

    public void loadMaxInterstitial() {
        // Creates a new interstitial for each call, using the unit id stored under the
        // interstitial preference.
        maxInterstitialAd = new MaxInterstitialAd(liveryPreferences.getPrefString("interstitial"), activity);
        MaxAdListener maxAdListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                liveryProgressBar.hideProgressDialog();
                // Set when the ad loads, so the next visit skips the interstitial; both failure
                // callbacks reset it to false so a failed ad does not cost the next one.
                liveryPreferences.setPrefBoolean("inters_show_ads", true);
                maxInterstitialAd.showAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Content is shown only after the user closes the interstitial.
                setRewardContent();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                liveryProgressBar.hideProgressDialog();
                liveryPreferences.setPrefBoolean("inters_show_ads", false);
                setRewardContent();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                liveryProgressBar.hideProgressDialog();
                liveryPreferences.setPrefBoolean("inters_show_ads", false);
                setRewardContent();
            }
        };
        maxInterstitialAd.setListener(maxAdListener);
        maxInterstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // With the rewarded ad loaded, setRewardContent later finds it ready and shows
        // lockedLayout.
        initInterstitialAds();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        initInterstitialAds();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {

    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Swaps to the unlocked layout right away and stores today's date, so later visits on the
        // same day skip the rewarded ad and start unlocked.
        binding.unlockedLayout.setVisibility(View.VISIBLE);
        binding.lockedLayout.setVisibility(View.GONE);
        liveryPreferences.setPrefString("reward_show_ads", currentRewardDate);
    }
}
