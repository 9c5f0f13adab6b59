/*
 * Inflates a feed ad row and keeps its root and the ad_container frame, so a list holder can put
 * an ad view in it without another lookup.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evvano.bussid.livery.yudistirahd.R;

/**
 * View binding of item_feed_ads: the container of one feed ad.
 */
public final class ItemFeedAdsBinding {
    public final FrameLayout root;
    public final FrameLayout adContainer;

    private ItemFeedAdsBinding(FrameLayout root) {
        this.root = root;
        this.adContainer = root.findViewById(R.id.ad_container);
    }

    /**
     * The row is not attached to parent, because the list attaches rows itself. The cast throws
     * unless the layout's root is a FrameLayout.
     */
    public static ItemFeedAdsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ItemFeedAdsBinding((FrameLayout) inflater.inflate(R.layout.item_feed_ads, parent, false));
    }
}
