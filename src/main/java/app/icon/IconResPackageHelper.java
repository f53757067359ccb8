/*
 * Returns the package that owns an Icon's resource, via Icon.getResPackage.
 */
package app.icon;

import android.graphics.drawable.Icon;

public final class IconResPackageHelper {
    public static String getIconResPackage(Icon icon) {
        return icon.getResPackage();
    }
}
