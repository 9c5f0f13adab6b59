/*
 * Shows one livery or mod entry from its launch Intent extras, gates its download section behind a
 * rewarded ad, then lists other entries beneath it. Control runs in a chain: onCreate,
 * initializeApps, initUserAds, an optional rewarded-ad load, initInterstitialAds, an optional
 * interstitial, setRewardContent, showContent, then getOtherLiveryMOD, getDataFromJSON, insertAds
 * and loadDataRecyclerview. Two preference values hold state between visits. "reward_show_ads"
 * stores the day of the last earned reward. "inters_show_ads" flips on each visit so an
 * interstitial is attempted at most every other visit. Ads load only when the stored network
 * setting is 1.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvano.bussid.livery.yudistirahd.livery_adapter.LiveryDetailAdapter;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryItemsDecoration;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryPreferences;
import com.evvano.bussid.livery.yudistirahd.livery_utils.LiveryProgressBar;
import com.evvano.bussid.livery.yudistirahd.livery_utils.ads.LiveryAdsLibrary;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.DataResponse;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.LiveryEndpoint;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.LiveryRetrofit;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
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

public class GoogleDetailLiveryActivity extends AppCompatActivity {

    private LiveryActivityBinding binding;
    private View view;
    private Activity activity = this;
    private Intent intent;
    private Bundle extras;

    private LiveryAdsLibrary liveryAdsLibrary;
    private InterstitialAd googleInterstitialAd;
    private RewardedAd googleLiveryReward;

    private String userRewardDate;
    private String currentRewardDate;
    private Date date = Calendar.getInstance().getTime();

    /**
     * Storage paths of the candidate data files; filled and shuffled in initializeApps, and only
     * the first entry is used.
     */
    private ArrayList<String> arrayJSONFile = new  ArrayList<>();
    private LiveryPreferences liveryPreferences;
    private LiveryProgressBar liveryProgressBar;
    private LiveryEndpoint liveryEndpoint;
    private RecyclerView.Adapter otherMODAdapter;
    /**
     * Items shown in the list, plus any ad entries the ads library inserts.
     */
    private List<Object> dataListJSON = new ArrayList<>();
    /**
     * Start index passed to the ads library when it inserts feed ads into dataListJSON.
     */
    private int admob_index = 1;
    private int config_network = 0;
    private int config_feed_items = 0;
    private Boolean config_feed_default = false;
    private Boolean config_banner_bottom = false;

    private void downloadAction (String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Fetches a data file through the Retrofit endpoint asynchronously; the loading layout stays
     * visible until the list is shown or the request fails.
     */
    private void getDataFromJSON(String pathFile) {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        liveryEndpoint.getDataJSON(pathFile).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Appends the new items, shuffles them, and only then inserts ads, so ad entries
                // keep the positions the ads library gives them instead of being shuffled.
                dataListJSON.addAll(response.body().getDataItems());
                Collections.shuffle(dataListJSON);
                insertAds();
                loadDataRecyclerview();
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Log.e("DETAIL_LIST", "Not loaded: " + pathFile, t);
                binding.loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    private void getOtherLiveryMOD() {
        // Uses the first path of the shuffled list, so each visit reads a randomly chosen file; at
        // least one path must be stored, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        FirebaseStorage.getInstance().getReference(arrayJSONFile.get(0)).getDownloadUrl()
                .addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                // Keep only the path after the storage host for the endpoint request
                String othersMOD = uri.toString().replace("https://firebasestorage.googleapis.com/", "");
                getDataFromJSON(othersMOD);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }

    private void googleReward() {
        AdRequest adReward = new AdRequest.Builder().build();
        // The ad unit id comes from the "reward" preference.
        RewardedAd.load(this, liveryPreferences.getPrefString("reward"), adReward, new RewardedAdLoadCallback() {
            // Loading failure and success both continue to initInterstitialAds; after a failure
            // googleLiveryReward is null, which later makes setRewardContent show the content
            // already unlocked.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                googleLiveryReward = null;
                initInterstitialAds();
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                googleLiveryReward = rewardedAd;
                initInterstitialAds();
            }
        });
    }

    private void initUserAds() {
        // Both dates use the yyyy.MM.dd format, so equal strings mean a reward was already earned
        // today; then no rewarded ad is loaded and the content opens unlocked.
        if (!userRewardDate.equals(currentRewardDate)) {
            // Only network value 1 loads Google ads; any other value skips straight to the
            // interstitial step, which then shows content without ads.
            if (config_network == 1) {
                googleReward();
            } else {
                initInterstitialAds();
            }
        } else {
            initInterstitialAds();
        }
    }

    private void initInterstitialAds() {
        // A false flag means no interstitial was shown on the previous visit, so one is tried now.
        // A true flag is reset to false and the ad is skipped, so visits alternate.
        if (!liveryPreferences.getPrefBoolean("inters_show_ads")) {
            if (config_network == 1) {
                loadGoogleInterstitial();
            } else {
                // Every branch hides the progress dialog before content is shown, because
                // loadGoogleInterstitial hides it in its own callbacks.
                liveryProgressBar.hideProgressDialog();
                setRewardContent();
            }
        } else {
            liveryProgressBar.hideProgressDialog();
            liveryPreferences.setPrefBoolean("inters_show_ads", false);
            setRewardContent();
        }
    }

    private void initializeApps() {

        // The dialog stays up through all ad loading and is dismissed on whichever ad path
        // finishes.
        liveryProgressBar = new LiveryProgressBar();
        liveryProgressBar.showProgressDialog(activity, "Please Wait ..");
        liveryPreferences = new LiveryPreferences(activity);

        // These settings come from preferences written elsewhere and decide whether ads load, how
        // many feed ads are inserted, and whether a bottom banner appears.
        config_network = liveryPreferences.getPrefInt("livery_ads_network");
        config_feed_items = liveryPreferences.getPrefInt("livery_feed_items");
        config_feed_default = liveryPreferences.getPrefBoolean("feed_default_size");
        config_banner_bottom = liveryPreferences.getPrefBoolean("banner_bottom");

        // Merges both stored path sets before shuffling, so getOtherLiveryMOD may pick from either
        // set.
        arrayJSONFile.addAll(liveryPreferences.getPrefStringSet("main_data_file"));
        arrayJSONFile.addAll(liveryPreferences.getPrefStringSet("other_data_file"));
        Collections.shuffle(arrayJSONFile);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.otherModList.setLayoutManager(layoutManager);
        binding.otherModList.setHasFixedSize(true);
        binding.otherModList.addItemDecoration(new LiveryItemsDecoration(20));

        // Must exist before getDataFromJSON runs, which happens later in the showContent chain.
        liveryEndpoint = LiveryRetrofit.getRetrofit(activity).create(LiveryEndpoint.class);
        liveryAdsLibrary = new LiveryAdsLibrary(activity);
        liveryAdsLibrary.adsInitialize();

        // The extras must carry the image, title and the four link keys read later; getString
        // returns null for a missing key, and calling length() on that null throws.
        intent = getIntent();
        extras = intent.getExtras();
        userRewardDate = liveryPreferences.getPrefString("reward_show_ads");
        // The date field is captured when the activity is constructed, so this is the day the
        // screen was opened, formatted the same way as the stored reward date.
        currentRewardDate = DateFormat.format("yyyy.MM.dd", date).toString();
    }

    private void insertAds() {
        if (config_network == 1) {
            // Feed ads are inserted into the data list only when a positive count is configured;
            // the library receives the list, the start index, the count and the size flag.
            if (config_feed_items > 0)

                liveryAdsLibrary.googleDataList(dataListJSON, admob_index, config_feed_items, config_feed_default);

            // The bottom banner loads independently of feed ads when its flag is set.
            if (config_banner_bottom)

                liveryAdsLibrary.googleLoadBanner(binding.bannerAdView, binding.bannerAdLayout);
        }
    }

    private void loadDataRecyclerview() {
        // A new adapter is built on each call and also receives the network setting alongside the
        // list.
        otherMODAdapter = new LiveryDetailAdapter(activity, dataListJSON, config_network);
        binding.otherModList.setAdapter(otherMODAdapter);
        otherMODAdapter.notifyDataSetChanged();
        binding.loadingLayout.setVisibility(View.GONE);
        binding.otherModList.setVisibility(View.VISIBLE);
    }

    private void setActionButtonLayout() {
        // A link counts as present only if it is longer than five characters. When both MOD links
        // exist, the buttons get numbered server labels; otherwise both get the VIP label, though
        // only a button with a present link is made visible.
        if (extras.getString("mod_gdrive").length() > 5 && extras.getString("mod_mediafire").length() > 5) {
            binding.modServerOneButton.setText("Download MOD Server 1");
            binding.modServerTwoButton.setText("Download MOD Server 2");
        } else {
            binding.modServerOneButton.setText("Download VIP MOD");
            binding.modServerTwoButton.setText("Download VIP MOD");
        }

        if (extras.getString("mod_gdrive").length() > 5) {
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

        // Same labelling and visibility rule as the MOD buttons, applied to the two livery links.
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

        // Does nothing unless a rewarded ad was loaded. When the user earns the reward, the
        // download section is revealed and today's date is stored, so later visits the same day
        // skip the rewarded ad.
        binding.rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config_network == 1 && googleLiveryReward != null) {
                    googleLiveryReward.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            binding.unlockedLayout.setVisibility(View.VISIBLE);
                            binding.lockedLayout.setVisibility(View.GONE);
                            liveryPreferences.setPrefString("reward_show_ads", currentRewardDate);
                        }
                    });
                }
            }
        });

        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares plain text made from the entry's title and the app's store listing link.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String link = "https://play.google.com/store/apps/details?id=com.evvano.bussid.livery.yudistirahd";
                String body = "Get Free "+extras.getString("title")+"\n\n"+link;
                share.putExtra(Intent.EXTRA_SUBJECT, "PREMIUM MOD & LIVERY BUSSID");
                share.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(share, "Share Using"));
            }
        });
    }

    private void setRewardContent() {
        // The content starts locked only when a rewarded ad is ready to unlock it; if no ad
        // loaded, or ads are off, it starts unlocked so the user is never blocked.
        if (config_network == 1 && googleLiveryReward != null) {
            binding.unlockedLayout.setVisibility(View.GONE);
            binding.lockedLayout.setVisibility(View.VISIBLE);
            showContent();
        } else {
            binding.unlockedLayout.setVisibility(View.VISIBLE);
            binding.lockedLayout.setVisibility(View.GONE);
            showContent();
        }
    }

    private void showContent(){
        // fit() sizes the image to the target view and centerCrop fills it, cropping around the
        // centre.
        RequestCreator imageRequest = Picasso.get().load(extras.getString("image"));
        imageRequest.fit();
        imageRequest.centerCrop(Gravity.CENTER);
        imageRequest.into(binding.liveryImage);
        binding.titleText.setText(extras.getString("title"));
        setActionButtonLayout();
        binding.contentLayout.setVisibility(View.VISIBLE);
        // The list of other entries loads only after the main content is visible, so a slow or
        // failed list request never delays the entry itself.
        getOtherLiveryMOD();
        if (config_network == 1) {
            liveryAdsLibrary.googleLoadNativeBanner(binding.nativeAdLayout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initializeApps configures its RecyclerView, and
        // initializeApps must run before initUserAds, which reads the dates, preferences and
        // network setting set there.
        binding = LiveryActivityBinding.inflate(getLayoutInflater());
        view = binding.rootView;
        setContentView(view);
        initializeApps();
        initUserAds();
    }

    public void loadGoogleInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity,liveryPreferences.getPrefString("interstitial"),adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                liveryProgressBar.hideProgressDialog();
                // The flag is set only when an ad actually loads, so the next visit skips the
                // interstitial.
                liveryPreferences.setPrefBoolean("inters_show_ads", true);
                GoogleDetailLiveryActivity.this.googleInterstitialAd = interstitialAd;
                // The ad is shown as soon as it loads; content appears only after it is dismissed
                // or fails to show.
                interstitialAd.show(activity);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        GoogleDetailLiveryActivity.this.googleInterstitialAd = null;
                        setRewardContent();
                    }


                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        GoogleDetailLiveryActivity.this.googleInterstitialAd = null;
                        setRewardContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                liveryProgressBar.hideProgressDialog();
                // A failed load leaves the flag false, so the next visit tries an interstitial
                // again.
                liveryPreferences.setPrefBoolean("inters_show_ads", false);
                GoogleDetailLiveryActivity.this.googleInterstitialAd = null;
                setRewardContent();
            }
        });
    }
}
