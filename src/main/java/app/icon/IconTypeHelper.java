/*
 * Returns an Icon's type constant through a static call to Icon.getType.
 */
package app.icon;

import android.graphics.drawable.Icon;

public final class IconTypeHelper {
    public static int getIconType(Icon icon) {
        return icon.getType();
    }
}
