/*
 * Camera capture, cropping and content-URI path lookup for one activity. The expected flow is:
 * createImageFile gives a destination file; dispatchTakePicture(file) wraps it in a FileProvider
 * URI, stores it in photoURI and launches a camera app with request code 2; then cropPhoto hands
 * the same URI to the image-cropping library. getRealPathFromUri is static and stands apart from
 * this flow.
 */
package com.quaretix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraUtils {
    private static final String TAG = "CameraUtils";
    private Activity activity;
    private Context context;
    /**
     * Set only by dispatchTakePicture when a camera app resolves. Until then it is null, and
     * cropPhoto and getPhotoUri pass or return null.
     */
    private Uri photoURI;

    public CameraUtils(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String uriString = contentUri.toString();
        if (uriString.contains("file://")) {
            return uriString.replace("file://", "");
        }

        String realPath = "";
        Uri uri = Uri.parse(uriString);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                return realPath;
            }
            // getColumnIndex returns -1 when the provider does not expose the DATA column, which
            // selects the document-id lookup below.
            int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            if (columnIndex != -1) {
                realPath = cursor.getString(columnIndex);
            } else {
                String docId = cursor.getString(0);
                // Only the text after the last ':' is kept, so "image:42" gives "42". With no
                // colon, lastIndexOf returns -1 and the whole string is kept.
                docId = docId.substring(docId.lastIndexOf(":") + 1);

                // The first cursor is closed before the variable is reassigned; the close further
                // down then handles whichever cursor is current.
                cursor.close();

                cursor = context.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Images.Media._ID + " = ? ", new String[]{docId}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    realPath = cursor.getString(columnIndex);
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return realPath;
    }

    public void cropImage(Uri uri) {
        CropImage.activity(uri).start(activity);
    }

    public void cropPhoto() {
        CropImage.activity(photoURI).start(activity);
    }

    /**
     * createTempFile appends its own random digits to the timestamp prefix, so two calls in the
     * same second still get distinct files. An IOException is logged and turns into a null return.
     */
    public File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            ALog.errorObjectWithThrowable(TAG, "createImageFile error: ", e);
        }

        return image;
    }

    public Uri getPhotoUri() {
        return photoURI;
    }

    /**
     * Does nothing, and leaves photoURI unchanged, when no activity handles ACTION_IMAGE_CAPTURE.
     * The authority is the package name plus ".fileprovider", and the caller's onActivityResult
     * must look for request code 2.
     */
    public void dispatchTakePicture(File photoFile) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            String packageName = context.getApplicationContext().getPackageName();
            photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            activity.startActivityForResult(takePictureIntent, 2);
        }
    }
}
