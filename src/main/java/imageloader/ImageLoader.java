package imageloader;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The app's front for Picasso: ImageLoader.get().load(url), then the options, then into(view).
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private Picasso picasso;
    private Context applicationContext;

    public static ImageLoader get() {
        return INSTANCE;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this, url);
    }

    /** One Picasso for the application, built from its context. */
    synchronized Picasso picasso(Context context) {
        Context application = context.getApplicationContext();
        if (picasso == null || applicationContext != application) {
            applicationContext = application;
            picasso = new Picasso.Builder(application).build();
        }
        return picasso;
    }
}
