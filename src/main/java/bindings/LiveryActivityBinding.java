/*
 * Inflates the detail screen's layout and keeps its views, each found once by id: the content with
 * image and title, the unlocked and locked groups with their buttons, the native and banner ad
 * holders, a progress bar and the list of other mods.
 */
package bindings;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvano.bussid.livery.yudistirahd.R;

/**
 * View binding of livery_activity, the detail screen of both ad networks.
 */
public final class LiveryActivityBinding {
    public final LinearLayout rootView;
    public final LinearLayout contentLayout;
    public final ImageView liveryImage;
    public final TextView titleText;
    public final LinearLayout unlockedLayout;
    public final Button modServerOneButton;
    public final Button modServerTwoButton;
    public final Button liveryServerOneButton;
    public final Button liveryServerTwoButton;
    public final LinearLayout lockedLayout;
    public final Button rewardButton;
    public final Button shareButton;
    public final FrameLayout nativeAdLayout;
    public final ProgressBar loadingLayout;
    public final RecyclerView otherModList;
    /**
     * bannerAdView and bannerAdLayout are the pair that LiveryAdsLibrary.googleLoadBanner takes:
     * the view goes first and the outer layout second.
     */
    public final LinearLayout bannerAdLayout;
    public final FrameLayout bannerAdView;

    /**
     * Each lookup searches every descendant of rootView, so the fields work however deeply the XML
     * nests them. An id absent from the layout leaves its field null, and any later use of that
     * field throws.
     */
    private LiveryActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.contentLayout = rootView.findViewById(R.id.content_layout);
        this.liveryImage = rootView.findViewById(R.id.livery_image);
        this.titleText = rootView.findViewById(R.id.title_text);
        this.unlockedLayout = rootView.findViewById(R.id.unlocked_layout);
        this.modServerOneButton = rootView.findViewById(R.id.mod_server_one_button);
        this.modServerTwoButton = rootView.findViewById(R.id.mod_server_two_button);
        this.liveryServerOneButton = rootView.findViewById(R.id.livery_server_one_button);
        this.liveryServerTwoButton = rootView.findViewById(R.id.livery_server_two_button);
        this.lockedLayout = rootView.findViewById(R.id.locked_layout);
        this.rewardButton = rootView.findViewById(R.id.reward_button);
        this.shareButton = rootView.findViewById(R.id.share_button);
        this.nativeAdLayout = rootView.findViewById(R.id.native_ad_layout);
        this.loadingLayout = rootView.findViewById(R.id.loading_layout);
        this.otherModList = rootView.findViewById(R.id.other_mod_list);
        this.bannerAdLayout = rootView.findViewById(R.id.banner_ad_layout);
        this.bannerAdView = rootView.findViewById(R.id.banner_ad_view);
    }

    /**
     * No parent is given, so the tree is not attached anywhere and the inflater does not turn the
     * root's own layout_ attributes into layout parameters. The cast throws unless the root is a
     * LinearLayout.
     */
    public static LiveryActivityBinding inflate(LayoutInflater inflater) {
        return new LiveryActivityBinding((LinearLayout) inflater.inflate(R.layout.livery_activity, null, false));
    }
}
