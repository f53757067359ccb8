package app.callback;

/**
 * Told once an image load has ended, whether or not an image was shown.
 */
public interface ImageLoadListener {
    void onImageLoaded();
}
