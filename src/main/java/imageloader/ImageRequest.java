package imageloader;

import android.view.Gravity;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

/**
 * One image to load: deferred waits for the view's size and resizes to it; the options crop it.
 */
public final class ImageRequest {
    private final ImageLoader loader;
    private final String url;
    public boolean deferred;
    public ImageOptions options;

    ImageRequest(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    /** Starts the request with fresh options. */
    public void prepare() {
        options = new ImageOptions();
    }

    /** Crops around the centre unless told otherwise. */
    public void configure() {
        options.centerCropGravity = Gravity.CENTER;
    }

    public void into(ImageView view) {
        RequestCreator creator = loader.picasso(view.getContext()).load(url);
        if (deferred) {
            creator.fit();
        }
        if (options != null && options.centerCrop) {
            creator.centerCrop(options.centerCropGravity);
        }
        creator.into(view);
    }
}
