/*
 * Holds a single bitmap in a static field so separate screens can share it, and can also write a
 * bitmap into the device image store. The stored bitmap lasts until setBitmap replaces it or
 * clearBitmap drops it.
 */
package com.quaretix.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaretix.utils.ALog;

import java.io.ByteArrayOutputStream;

public class BitmapProvider {
    private static Bitmap mBitmap;

    public static Bitmap getBitmap() {
        return mBitmap;
    }

    public static void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public static Uri saveBitmapAsUri(Context context, Bitmap bitmap) {
        Uri uri = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // The image is inserted through the content resolver with the title "Title" and no
            // description; the returned string path is parsed into a Uri.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
            ALog.infoObject("MIDO", "getUriFromBitmap::path: " + path);

            uri = Uri.parse(path);
        } catch (Exception ex) {
            // Any exception leaves the Uri null, so callers must handle a null result.
            ex.printStackTrace();
        }

        return uri;
    }

    public static void clearBitmap() {
        if (mBitmap != null) {
            mBitmap = null;
        }
    }

}
