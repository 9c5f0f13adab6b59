/*
 * Links the end of the open ad to the config step. It keeps the start-up activity and calls its
 * fetchAdsConfig when LiveryOpenAds reports the ad done or absent.
 */
package listeners;

import com.evvano.bussid.livery.yudistirahd.LiveryConfigActivity;
import com.evvano.bussid.livery.yudistirahd.livery_utils.ads.LiveryOpenAds;

/**
 * Called when the open ad is over, or when there was none to show: start-up goes on to the config.
 */
public class AdCompleteListener implements LiveryOpenAds.OnShowAdCompleteListener {
    private final LiveryConfigActivity activity;

    public AdCompleteListener(LiveryConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowAdComplete() {
        activity.fetchAdsConfig();
    }
}
