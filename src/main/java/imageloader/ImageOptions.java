package imageloader;

/**
 * How the image is fitted into its view.
 */
public final class ImageOptions {
    public boolean centerCrop;
    public int centerCropGravity;
}
