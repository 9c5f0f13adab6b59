/*
 * Drives a RecyclerView whose single list mixes ad objects, Boolean footer flags and DataItemsItem
 * liveries, with each element's class choosing its row type. getItemViewType turns the class into
 * a code, onCreateViewHolder picks one of three layouts, and onBindViewHolder casts the element
 * back to fill that layout. The constructor writes the list and context into static fields, so
 * constructing a new adapter changes them for all instances; the native-ad map is per instance.
 * Card taps open a detail screen chosen by network, and the footer button calls back into
 * LiveryMainActivity.
 */
package com.evvano.bussid.livery.yudistirahd.livery_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.evvano.bussid.livery.yudistirahd.R;
import com.evvano.bussid.livery.yudistirahd.livery_activity.GoogleDetailLiveryActivity;
import com.evvano.bussid.livery.yudistirahd.livery_activity.LiveryMainActivity;
import com.evvano.bussid.livery.yudistirahd.livery_activity.MaxDetailLiveryActivity;
import com.evvano.bussid.livery.yudistirahd.livery_utils.network.DataItemsItem;
import com.google.android.gms.ads.AdView;

import binding.ItemFeedAdsBinding;
import binding.ItemLiveryModBinding;
import binding.ItemLoadProgressBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class LiveryMainAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order: ads, footer flags and livery items. Nothing here inserts or removes
     * elements, so whoever edits the list must notify the adapter.
     */
    private static List<Object> recyclerviewList;
    /**
     * Used to launch detail screens, to reach LiveryMainActivity from the footer, and to resolve
     * dp sizes and the MREC placeholder drawable.
     */
    private static Context context;
    /**
     * View type codes. Together with the three ad codes they must stay unique, since
     * onBindViewHolder switches on them.
     */
    public static final int LOADING_TYPE = 0;
    public static final int CONTENT_TYPE = 1;
    /**
     * One slot for each native loader of the list. Every native load destroys only the ad that its
     * own loader stored here before.
     */
    private final Map<MaxNativeAdLoader, MaxAd> nativeAds = new HashMap<>();
    public static final int ADMOB_BANNER = 2;
    public static final int MAX_MREC = 3;
    public static final int MAX_NATIVE = 4;

    /**
     * A value of 2 sends taps to MaxDetailLiveryActivity; every other value sends them to
     * GoogleDetailLiveryActivity.
     */
    int network;

    public LiveryMainAdapter(Context mcontext, List<Object> hRecyclerViewList, int setNetwork) {
        context = mcontext;
        recyclerviewList = hRecyclerViewList;
        network = setNetwork;
    }

    @Override
    public int getItemCount() {
        return recyclerviewList.size();
    }

    /**
     * Returns the position as the id, so the id follows the index rather than the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Order matters: the ad classes are tested before the Boolean check, and anything left is
     * treated as content and cast to DataItemsItem during bind. A null element throws when equals
     * is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = recyclerviewList.get(position);
        if (recyclerViewItem instanceof AdView){
            return ADMOB_BANNER;
        }else if (recyclerViewItem instanceof MaxAdView){
            return MAX_MREC;
        }else if (recyclerViewItem instanceof MaxNativeAdLoader){
            return MAX_NATIVE;
        }else if (recyclerViewItem.equals(Boolean.TRUE) || recyclerViewItem.equals(Boolean.FALSE)){
            return LOADING_TYPE;
        }else{
            return CONTENT_TYPE;
        }
    }

    /**
     * The banner, MREC and native types inflate the same ad layout; only the footer and the livery
     * cards use their own.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == LOADING_TYPE){
            return new LoadingViewHolder(ItemLoadProgressBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        }else if (viewType == ADMOB_BANNER){
            return new AdsViewHolder(ItemFeedAdsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        }else if (viewType == MAX_MREC){
            return new AdsViewHolder(ItemFeedAdsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        }else if (viewType == MAX_NATIVE){
            return new AdsViewHolder(ItemFeedAdsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        }else{
            return new ItemViewHolder(ItemLiveryModBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        // Uses the holder's creation type rather than recomputing it from the list; RecyclerView
        // pairs holders only with positions of the same type.
        int getItemViewType = viewHolder.getItemViewType();
        switch (getItemViewType){
            case LOADING_TYPE:

                // TRUE means a load is running, so only the spinner shows. FALSE shows the
                // load-more button, and rebinding after the element changes flips between these
                // states.
                LoadingViewHolder loadVH = (LoadingViewHolder) viewHolder;
                if (recyclerviewList.get(i).equals(Boolean.TRUE)){
                    loadVH.itemLoadProgressBinding.progressBar.setVisibility(View.VISIBLE);
                    loadVH.itemLoadProgressBinding.buttonLoadMore.setVisibility(View.GONE);
                }else{
                    loadVH.itemLoadProgressBinding.progressBar.setVisibility(View.GONE);
                    loadVH.itemLoadProgressBinding.buttonLoadMore.setVisibility(View.VISIBLE);
                    loadVH.itemLoadProgressBinding.buttonLoadMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tap reaches loadMoreData(false) only when the context is a
                            // LiveryMainActivity; otherwise it is ignored.
                            if (context instanceof LiveryMainActivity){
                                LiveryMainActivity mainActivity = (LiveryMainActivity) context;
                                mainActivity.loadMoreData(false);
                            }
                        }
                    });
                }

                break;

            case CONTENT_TYPE:

                ItemViewHolder contentItem = (ItemViewHolder) viewHolder;
                // Safe to cast only because every element that is not an ad or a Boolean is
                // classified as CONTENT_TYPE.
                final DataItemsItem data = (DataItemsItem) recyclerviewList.get(i);

                // Load the livery image into the card, cropped around the center
                RequestCreator request = Picasso.get().load(data.getImage());
                // fit() waits for the ImageView's size and scales to it, and centerCrop fills that
                // box, cutting the excess equally around the centre.
                request.fit();
                request.centerCrop(Gravity.CENTER);
                request.into(contentItem.itemLiveryModBinding.imageLivery);

                contentItem.itemLiveryModBinding.textTitle.setText(data.getTitle());
                // Labels by type: 1 and 2 each have a label, and every other value falls back to
                // the generic one.
                if (data.getType() == 1){
                    contentItem.itemLiveryModBinding.buttonGet.setText("Get Premium MOD Bussid");
                }else if (data.getType() == 2){
                    contentItem.itemLiveryModBinding.buttonGet.setText("Get PRO Livery Bussid");
                }else{
                    contentItem.itemLiveryModBinding.buttonGet.setText("Get MOD & Livery Premium");
                }

                // The final local data pins the item bound at this moment, so the click sends that
                // item's fields even if the list changes later.
                contentItem.itemLiveryModBinding.buttonGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, GoogleDetailLiveryActivity.class);
                        // When network is 2 the Google intent is discarded and a
                        // MaxDetailLiveryActivity intent is built instead; the extras are added
                        // afterwards, so both targets get the same keys.
                        if (network == 2){
                            i = new Intent(context, MaxDetailLiveryActivity.class);
                        }
                        i.putExtra("image", data.getImage());
                        i.putExtra("title", data.getTitle());
                        i.putExtra("mod_gdrive", data.getModGdrive());
                        i.putExtra("mod_mediafire", data.getModMediafire());
                        i.putExtra("livery_gdrive", data.getLiveryGdrive());
                        i.putExtra("livery_mediafire", data.getLiveryMediafire());
                        // Required for startActivity when the context is not an Activity, such as
                        // an application context.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                });

                // Same target and extras as buttonGet, so a tap on any part of the card acts like
                // the button.
                contentItem.itemLiveryModBinding.itemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, GoogleDetailLiveryActivity.class);
                        if (network == 2){
                            i = new Intent(context, MaxDetailLiveryActivity.class);
                        }
                        i.putExtra("image", data.getImage());
                        i.putExtra("title", data.getTitle());
                        i.putExtra("mod_gdrive", data.getModGdrive());
                        i.putExtra("mod_mediafire", data.getModMediafire());
                        i.putExtra("livery_gdrive", data.getLiveryGdrive());
                        i.putExtra("livery_mediafire", data.getLiveryMediafire());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                });

                break;

            case ADMOB_BANNER:
                // Exceptions, including a bad cast, are caught and dropped, and the row is left as
                // it was.
                try {
                    AdsViewHolder adsItem = (AdsViewHolder) viewHolder;
                    AdView adView = (AdView) recyclerviewList.get(i);
                    // The container may still show a banner from an earlier position, and the
                    // AdView may still be attached elsewhere. Since a view allows only one parent,
                    // it is detached first so addView does not throw IllegalStateException.
                    if (adsItem.itemFeedAdsBinding.adContainer.getChildCount() > 0){
                        adsItem.itemFeedAdsBinding.adContainer.removeAllViews();
                    }
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adsItem.itemFeedAdsBinding.adContainer.addView(adView);
                }catch (Exception ignored){}
                break;

            case MAX_MREC:
                try {
                    AdsViewHolder adsItem = (AdsViewHolder) viewHolder;
                    MaxAdView maxAdView = (MaxAdView) recyclerviewList.get(i);
                    // A new listener is set on each bind. Only onAdLoaded acts, clearing the
                    // placeholder background, so when a load fails the placeholder remains.
                    maxAdView.setListener(new MaxAdViewAdListener() {
                        @Override
                        public void onAdExpanded(MaxAd ad) {

                        }

                        @Override
                        public void onAdCollapsed(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            maxAdView.setBackground(null);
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
                        public void onAdLoadFailed(String adUnitId, MaxError error) {

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                        }
                    });

                    // MREC width and height are 300 and 250 dp
                    int width = AppLovinSdkUtils.dpToPx(context, 300);
                    // For example, on a density-3.0 screen these become 900 by 750 pixels.
                    int height = AppLovinSdkUtils.dpToPx(context, 250);
                    // Set a placeholder background for MaxAdView, then call loadAd() and startAutoRefresh()
                    maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
                    maxAdView.setBackground(ContextCompat.getDrawable(context, R.drawable.img_chan_ads));
                    // A recycled holder may still show an earlier ad, and this view may still sit in
                    // another holder's container.
                    adsItem.itemFeedAdsBinding.adContainer.removeAllViews();
                    // Detaching from the current parent first keeps addView from failing on a view
                    // that already has one.
                    if (maxAdView.getParent() != null) {
                        ((ViewGroup) maxAdView.getParent()).removeView(maxAdView);
                    }
                    adsItem.itemFeedAdsBinding.adContainer.addView(maxAdView);

                    // Each bind asks for a new ad and restarts auto-refresh, including when the
                    // row scrolls back into view.
                    maxAdView.loadAd();
                    maxAdView.startAutoRefresh();
                }catch (Exception ignored){}
                break;

            case MAX_NATIVE:
                try {
                    AdsViewHolder adsItem = (AdsViewHolder) viewHolder;
                    MaxNativeAdLoader maxNativeAdLoader = (MaxNativeAdLoader) recyclerviewList.get(i);
                    // The callback keeps a reference to this bind's adsItem, and its loaded view
                    // goes into that holder's container.
                    maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd ad) {
                            // Keyed by loader, so a load frees only the previous ad from this same
                            // loader. On the first load nothing is stored yet and nothing is
                            // destroyed.
                            MaxAd nativeAd = nativeAds.get(maxNativeAdLoader);
                            if (nativeAd != null) {
                                maxNativeAdLoader.destroy(nativeAd);
                            }
                            // Save ad for cleanup.
                            nativeAds.put(maxNativeAdLoader, ad);
                            // Add MaxNativeAdView to view.
                            adsItem.itemFeedAdsBinding.adContainer.removeAllViews();
                            adsItem.itemFeedAdsBinding.adContainer.addView(maxNativeAdView);
                        }

                        // Nothing happens on failure, and the container keeps its earlier content.
                        @Override
                        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                        }

                        @Override
                        public void onNativeAdClicked(MaxAd ad) {
                        }
                    });
                    // Starts a new load on every bind; when it completes, the new ad replaces this
                    // loader's earlier ad.
                    maxNativeAdLoader.loadAd();
                }catch (Exception ignored){

                }
                break;
        }
    }

    /**
     * Holders keep their binding so child views are reached without lookups. The outer adapter
     * reads the private field directly, which Java permits within the enclosing class.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        private ItemLiveryModBinding itemLiveryModBinding;

        public ItemViewHolder(@NonNull ItemLiveryModBinding itemView) {
            super(itemView.root);
            itemLiveryModBinding = itemView;
        }
    }

    /**
     * Footer holder. The Boolean element decides whether the spinner or the load-more button is
     * visible.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder{
        private ItemLoadProgressBinding itemLoadProgressBinding;

        public LoadingViewHolder(@NonNull ItemLoadProgressBinding itemView) {
            super(itemView.root);
            itemLoadProgressBinding = itemView;
        }
    }

    /**
     * One holder for banners, MRECs and native ads. Only adContainer is used, and it receives the
     * ad view.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder{
        private ItemFeedAdsBinding itemFeedAdsBinding;

        public AdsViewHolder(@NonNull ItemFeedAdsBinding itemView) {
            super(itemView.root);
            itemFeedAdsBinding = itemView;
        }
    }
}
