/*
 * Fills a RecyclerView from one mixed list in which each element decides its own row: a banner
 * AdView, a MaxAdView shown as an MREC, a MaxNativeAdLoader, a Boolean footer, or a DataItemsItem
 * livery card. getItemViewType maps the element's runtime class to a type code, onCreateViewHolder
 * inflates a layout for that code, and onBindViewHolder casts the same element back and fills the
 * holder. The list and context are static fields set by the constructor, so the newest adapter
 * replaces them for every instance, while the native-ad map belongs to each instance.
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

public class LiveryDetailAdapter extends RecyclerView.Adapter {

    /**
     * Holds ads, footer flags and livery items in display order. The adapter only reads it by
     * position and never adds or removes elements, so code that changes it must also notify the
     * adapter.
     */
    private static List<Object> recyclerviewList;
    /**
     * Starts the detail activities and lets the footer button reach LiveryMainActivity. Ad sizing
     * and the placeholder drawable also resolve through it.
     */
    private static Context context;
    /**
     * Type codes returned by getItemViewType. These two and the three ad codes below must stay
     * distinct because onBindViewHolder switches on them.
     */
    public static final int LOADING_TYPE = 0;
    public static final int CONTENT_TYPE = 1;
    /**
     * One ad for each native loader of the list. Each native load destroys only the ad that its own
     * loader stored here before.
     */
    private final Map<MaxNativeAdLoader, MaxAd> nativeAds = new HashMap<>();
    public static final int ADMOB_BANNER = 2;
    public static final int MAX_MREC = 3;
    public static final int MAX_NATIVE = 4;

    /**
     * Chooses the detail screen: 2 opens MaxDetailLiveryActivity, and any other value opens
     * GoogleDetailLiveryActivity.
     */
    int network;

    public LiveryDetailAdapter(Context mcontext, List<Object> hRecyclerViewList, int setNetwork) {
        context = mcontext;
        recyclerviewList = hRecyclerViewList;
        network = setNetwork;
    }

    @Override
    public int getItemCount() {
        return recyclerviewList.size();
    }

    /**
     * The id is the position itself, so an item that moves to another index reports a different
     * id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Ad classes are checked first and the Boolean footer next. Every other element falls through
     * to CONTENT_TYPE and is later cast to DataItemsItem, so an unexpected object fails at bind
     * time, and a null element throws on the equals call.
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
     * All three ad types share the ItemFeedAdsBinding layout and differ only in how
     * onBindViewHolder fills its adContainer. The footer and the cards each get their own layout.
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
        // Switches on the type the holder was created with. This matches the element at i because
        // RecyclerView binds a holder only to positions of its own view type.
        int getItemViewType = viewHolder.getItemViewType();
        switch (getItemViewType){
            case LOADING_TYPE:

                // TRUE shows only the progress bar. FALSE hides the progress bar and shows the
                // load-more button, so replacing the element and rebinding flips the footer
                // between the two states.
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
                            // Only a LiveryMainActivity context can load more, and it is asked
                            // with false. With any other context the tap does nothing.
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
                // This cast holds only because getItemViewType sends every element that is neither
                // an ad nor a Boolean here.
                final DataItemsItem data = (DataItemsItem) recyclerviewList.get(i);

                // Load the livery image into the card, cropped around the center
                RequestCreator request = Picasso.get().load(data.getImage());
                // fit() sizes the bitmap to the ImageView's measured bounds, and centerCrop then
                // fills those bounds, trimming the overflow evenly around the centre.
                request.fit();
                request.centerCrop(Gravity.CENTER);
                request.into(contentItem.itemLiveryModBinding.imageLivery);

                contentItem.itemLiveryModBinding.textTitle.setText(data.getTitle());
                // Types 1 and 2 get their own labels; any other value, 0 included, gets the
                // generic label.
                if (data.getType() == 1){
                    contentItem.itemLiveryModBinding.buttonGet.setText("Get Premium MOD Bussid");
                }else if (data.getType() == 2){
                    contentItem.itemLiveryModBinding.buttonGet.setText("Get PRO Livery Bussid");
                }else{
                    contentItem.itemLiveryModBinding.buttonGet.setText("Get MOD & Livery Premium");
                }

                // The item is captured as the final local data, so a later tap uses the element
                // bound now, not whatever the position holds then.
                contentItem.itemLiveryModBinding.buttonGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, GoogleDetailLiveryActivity.class);
                        // With network 2 the intent is rebuilt for MaxDetailLiveryActivity before
                        // the extras are added, so both screens receive the same six keys.
                        if (network == 2){
                            i = new Intent(context, MaxDetailLiveryActivity.class);
                        }
                        i.putExtra("image", data.getImage());
                        i.putExtra("title", data.getTitle());
                        i.putExtra("mod_gdrive", data.getModGdrive());
                        i.putExtra("mod_mediafire", data.getModMediafire());
                        i.putExtra("livery_gdrive", data.getLiveryGdrive());
                        i.putExtra("livery_mediafire", data.getLiveryMediafire());
                        // NEW_TASK lets startActivity work from a context that is not an Activity,
                        // such as the application context.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                });

                // Repeats the button's navigation, so tapping anywhere on the card behaves like
                // pressing the button.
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
                // Any exception here, such as a failed cast, is swallowed, and the row keeps
                // whatever it showed before.
                try {
                    AdsViewHolder adsItem = (AdsViewHolder) viewHolder;
                    AdView adView = (AdView) recyclerviewList.get(i);
                    // A recycled holder may still hold an earlier banner. An AdView can have only
                    // one parent, so it is detached from its previous container before addView,
                    // which would otherwise throw IllegalStateException.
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
                    // The listener is replaced on every bind. Its only action is to drop the
                    // placeholder background once an ad loads, so after a load or display failure
                    // the placeholder stays visible.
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
                    // At a screen density of 2.0, 300 by 250 dp becomes 600 by 500 pixels.
                    int height = AppLovinSdkUtils.dpToPx(context, 250);
                    // Set a placeholder background for MaxAdView, then call loadAd() and startAutoRefresh()
                    maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
                    maxAdView.setBackground(ContextCompat.getDrawable(context, R.drawable.img_chan_ads));
                    // A recycled holder may still show an earlier ad, and this view may still sit in
                    // another holder's container.
                    adsItem.itemFeedAdsBinding.adContainer.removeAllViews();
                    // Removing the view from its current parent keeps the following addView from
                    // throwing because of the single-parent rule.
                    if (maxAdView.getParent() != null) {
                        ((ViewGroup) maxAdView.getParent()).removeView(maxAdView);
                    }
                    adsItem.itemFeedAdsBinding.adContainer.addView(maxAdView);

                    // Every bind, including a rebind after scrolling back, requests a new ad and
                    // turns auto-refresh on again.
                    maxAdView.loadAd();
                    maxAdView.startAutoRefresh();
                }catch (Exception ignored){}
                break;

            case MAX_NATIVE:
                try {
                    AdsViewHolder adsItem = (AdsViewHolder) viewHolder;
                    MaxNativeAdLoader maxNativeAdLoader = (MaxNativeAdLoader) recyclerviewList.get(i);
                    // The listener captures adsItem from this bind, so a later load places its
                    // view into this holder's container.
                    maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd ad) {
                            // Looking up the old ad by loader means each loader destroys only its
                            // own previous ad. On the first load nothing is stored yet, so nothing
                            // is destroyed.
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

                        // On failure nothing changes, and the container keeps whatever it held
                        // before this bind.
                        @Override
                        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                        }

                        @Override
                        public void onNativeAdClicked(MaxAd ad) {
                        }
                    });
                    // A fresh load starts on every bind of this row, and each completion replaces
                    // the earlier ad of the same loader.
                    maxNativeAdLoader.loadAd();
                }catch (Exception ignored){

                }
                break;
        }
    }

    /**
     * Each holder keeps its view binding so onBindViewHolder can reach child views directly. The
     * adapter reads these private fields itself, which Java allows inside the enclosing class.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        private ItemLiveryModBinding itemLiveryModBinding;

        public ItemViewHolder(@NonNull ItemLiveryModBinding itemView) {
            super(itemView.root);
            itemLiveryModBinding = itemView;
        }
    }

    /**
     * Footer holder. Its progress bar and load-more button are toggled according to the Boolean
     * element.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder{
        private ItemLoadProgressBinding itemLoadProgressBinding;

        public LoadingViewHolder(@NonNull ItemLoadProgressBinding itemView) {
            super(itemView.root);
            itemLoadProgressBinding = itemView;
        }
    }

    /**
     * Shared by all three ad types. Only adContainer is filled, with a banner, an MREC or a native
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
