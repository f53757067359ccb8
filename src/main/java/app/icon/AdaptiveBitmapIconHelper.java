/*
 * Wraps Icon.createWithAdaptiveBitmap in a static method, so callers get an adaptive Icon from a
 * Bitmap.
 */
package app.icon;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public final class AdaptiveBitmapIconHelper {
    public static Icon createAdaptiveBitmapIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }
}
