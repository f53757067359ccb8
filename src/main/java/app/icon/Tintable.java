/*
 * Contract for objects that take a single tint colour, a ColorStateList tint or a PorterDuff tint
 * mode.
 */
package app.icon;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface Tintable {
    void setTint(int tint);

    void setTintList(ColorStateList tint);

    void setTintMode(PorterDuff.Mode tintMode);
}
