/*
 * Logs the failure to get the config's download URL. Nothing else happens here: no config is
 * stored and no screen is opened.
 */
package listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The ads config has no download URL (missing object or no storage): the failure is logged.
 */
public class FetchFailureListener implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("FETCH_CONFIG", "No download URL for the ads config", e);
    }
}
