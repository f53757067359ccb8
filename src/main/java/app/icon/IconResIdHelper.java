/*
 * Returns an Icon's resource id through a static call to Icon.getResId.
 */
package app.icon;

import android.graphics.drawable.Icon;

public final class IconResIdHelper {
    public static int getIconResId(Icon icon) {
        return icon.getResId();
    }
}
