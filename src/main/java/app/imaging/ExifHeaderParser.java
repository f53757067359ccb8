/*
 * Implements Glide's ImageHeaderParser using android.media.ExifInterface. The ByteBuffer
 * orientation overload turns the buffer into a stream and defers to the stream overload, so both
 * paths share one mapping from EXIF values to Glide's orientation value.
 */
package app.imaging;

import android.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads only EXIF orientation; getType always reports UNKNOWN type.
 */
public final class ExifHeaderParser implements ImageHeaderParser {
    @Override
    public ImageType getType(ByteBuffer buffer) throws IOException {
        return ImageType.UNKNOWN;
    }

    @Override
    public ImageType getType(InputStream stream) throws IOException {
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(InputStream rawData, ArrayPool pool) throws IOException {
        // The ExifInterface(InputStream) constructor reads the stream's EXIF data and can throw
        // IOException, which propagates to Glide.
        ExifInterface exifInterface = new ExifInterface(rawData);
        // A file with no orientation tag is reported as ORIENTATION_NORMAL rather than as unknown.
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Only a tag present with the undefined value 0 becomes UNKNOWN_ORIENTATION.
        if (orientation == ExifInterface.ORIENTATION_UNDEFINED)
            orientation = UNKNOWN_ORIENTATION;
        return orientation;
    }

    @Override
    public int getOrientation(ByteBuffer buffer, ArrayPool pool) throws IOException {
        return getOrientation(ByteBufferUtil.toStream(buffer), pool);
    }
}
