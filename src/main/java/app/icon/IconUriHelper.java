/*
 * Returns the Uri behind an Icon through a static call to Icon.getUri.
 */
package app.icon;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class IconUriHelper {
    public static Uri getIconUri(Icon icon) {
        return icon.getUri();
    }
}
