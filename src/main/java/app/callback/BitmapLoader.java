/*
 * Returns a Bitmap for a string key; implementations choose the source.
 */
package app.callback;

import android.graphics.Bitmap;

public interface BitmapLoader {
    Bitmap loadImage(String key);
}
