/*
 * Wraps Icon.createWithAdaptiveBitmapContentUri in a static method, building an adaptive Icon from
 * a content Uri.
 */
package app.icon;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class AdaptiveUriIconHelper {
    public static Icon createAdaptiveUriIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}
