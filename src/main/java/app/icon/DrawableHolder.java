/*
 * Contract for objects that expose a replaceable Drawable through a getter and setter.
 */
package app.icon;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
