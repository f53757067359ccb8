/*
 * Declares a bitmap transform that comes paired with a string key.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface c_2 {
    Bitmap transform(Bitmap source);

    String key();
}
