/*
 * Inflates the feed's last row, which has a spinner and a load-more button in one layout, and
 * keeps both views, each found once.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.evvano.bussid.livery.yudistirahd.R;

/**
 * View binding of item_load_progress: the loading spinner and the "load more" button.
 */
public final class ItemLoadProgressBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;
    public final Button buttonLoadMore;

    private ItemLoadProgressBinding(FrameLayout root) {
        this.root = root;
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.buttonLoadMore = root.findViewById(R.id.button_load_more);
    }

    /**
     * parent only supplies layout parameters and the row is not attached. The root must be a
     * FrameLayout.
     */
    public static ItemLoadProgressBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ItemLoadProgressBinding((FrameLayout) inflater.inflate(R.layout.item_load_progress, parent, false));
    }
}
