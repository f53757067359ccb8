package com.quaretix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Image files in the app's cache folder. */
public class FileUtils {

    /** A file:// Uri for a new, not yet written image file in the cache folder, named by the time. */
    public static Uri createImageUri(Context context, Bitmap.CompressFormat format) {
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        return Uri.fromFile(new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + extension));
    }

    /** Writes the bitmap to the file of the Uri; a failure is logged and leaves no usable file. */
    public static void saveBitmap(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality) {
        try (OutputStream out = new FileOutputStream(uri.getPath())) {
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            ALog.errorObjectWithThrowable("FileUtils", "saveBitmap failed: " + uri, e);
        }
    }
}
