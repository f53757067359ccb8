/*
 * Static factory that wraps an int colour in a new ColorDrawable on each call.
 */
package drawables;

import android.graphics.drawable.ColorDrawable;

public class ColorDrawables {
  public static ColorDrawable create(int color) {
    return new ColorDrawable(color);
  }
}
