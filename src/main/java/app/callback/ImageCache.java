/*
 * Cache contract keyed by URL: loadBitmap takes a collapsed flag, and the store methods take
 * target dimensions, one of them also a position.
 */
package app.callback;

import android.graphics.Bitmap;

public interface ImageCache {
    Bitmap loadBitmap(String url, boolean isCollapsed);

    void storeBitmap(String url, int width, int height);

    void storeScaledBitmap(String url, int width, int height, int position);
}
