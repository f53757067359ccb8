package app.callback;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Lifecycle callbacks for one image load, each given the URI and target view. Completion also
 * receives the Bitmap, failure the Throwable.
 */
public interface ImageLoadListener2 {
    void onLoadStarted(String imageUri, View view);
    void onLoadComplete(String imageUri, View view, Bitmap loadedImage);
    void onLoadCancelled(String imageUri, View view);
    void onLoadFailed(String imageUri, View view, Throwable t);
}
