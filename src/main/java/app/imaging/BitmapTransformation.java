/*
 * Base for Glide bitmap transformations. Glide calls the final transform method, which validates
 * the sizes and fetches the shared BitmapPool. Subclasses supply only the pixel work in
 * applyTransform. The result is either the caller's own resource or a new pooled resource,
 * depending on whether the subclass returned a new bitmap.
 */
package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Checks the size, resolves Target.SIZE_ORIGINAL to the source dimensions, then delegates to
 * applyTransform.
 */
public abstract class BitmapTransformation implements Transformation<Bitmap> {

    /**
     * Receives dimensions that are already positive, with SIZE_ORIGINAL resolved. It may take
     * bitmaps from the pool. Returning sourceBitmap unchanged signals that no new bitmap was made.
     */
    protected abstract Bitmap applyTransform(BitmapPool pool,
                                             Bitmap sourceBitmap, int outWidth, int outHeight);

    @Override
    public final Resource<Bitmap> transform(Context context,
                                     Resource<Bitmap> resource, int outWidth, int outHeight) {

        // Util.isValidDimensions accepts positive values or Target.SIZE_ORIGINAL. Zero or other
        // negative values throw before any bitmap or pool is touched.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap sourceBitmap = resource.get();

        // Target.SIZE_ORIGINAL asks for the source bitmap's own size
        if (outWidth == Target.SIZE_ORIGINAL) {
            // Example: a 640×480 source with outWidth SIZE_ORIGINAL and outHeight 200 reaches
            // applyTransform as 640×200.
            outWidth = sourceBitmap.getWidth();
        }
        if (outHeight == Target.SIZE_ORIGINAL) {
            outHeight = sourceBitmap.getHeight();
        }

        Bitmap bitmapCropped = applyTransform(bitmapPool, sourceBitmap, outWidth, outHeight);

        // If the same bitmap comes back, the incoming resource is returned as is. Otherwise the
        // new bitmap is wrapped with BitmapResource.obtain, tied to the pool.
        return sourceBitmap.equals(bitmapCropped) ? resource : BitmapResource.obtain(
                bitmapCropped, bitmapPool);
    }
}
