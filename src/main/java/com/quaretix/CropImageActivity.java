/*
 * Loads a local image file into a crop view that keeps a 1:1 ratio. The image is scaled down and
 * turned upright from its EXIF orientation, and the user can rotate it in 90-degree steps. On
 * save, the cropped bitmap either goes back to the caller inline in the result intent, or is
 * written on a thread-pool task to a new file in the app's private "Quaretix" directory. That
 * file's path is stored in MidoSharedPreferences and returned as "image-path". Nothing loads, and
 * the file save sets no result, unless onCreate receives the "image-path" extra.
 */
package com.quaretix;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends AppCompatActivity {
  private final String TAG = "CropImageActivity";

  private ContentResolver mContentResolver;

  private CropImageView mCropView;
  private Bitmap mBitmap;
  private Uri mSaveUri = null;
  private String mImagePath = "";
  /**
   * Format passed to compress in saveBitmap, whatever extension the file name carries.
   */
  private Bitmap.CompressFormat mOutputFormat = Bitmap.CompressFormat.PNG;
  /**
   * Longest side, in pixels, above which loadScaledBitmap subsamples while decoding.
   */
  private final int IMAGE_MAX_SIZE = 2048;

  private final View.OnClickListener btnListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch(v.getId()) {
        case R.id.discard:
          finish();
          break;
        case R.id.rotate:
          // Each tap turns the image a further 90 degrees in the view; the crop is taken from the
          // rotated image.
          mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
          break;
        case R.id.save:
          Bitmap b = mCropView.getCroppedBitmap();
          Bundle extras = getIntent().getExtras();
          // The inline path is chosen when the caller sent a "data" parcelable or set
          // "return-data". The bitmap then travels in the result bundle under "data", and no file
          // is written.
          if (extras != null && (extras.getParcelable("data") != null || extras.getBoolean("return-data"))) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", b);
            setResult(RESULT_OK, new Intent()
                    .setAction("inline-data")
                    .putExtras(bundle));
            finish();
          }
          else {
            // Compressing and writing run off the main thread; saveBitmap itself sets the result
            // and finishes the activity.
            new AsyncTask<Void, Void, Void>() {
              private ProgressDialog mProgressDlg;

              @Override
              protected Void doInBackground(Void... params) {
                saveBitmap(b);
                return null;
              }

              @Override
              protected void onPreExecute() {
                super.onPreExecute();
                mProgressDlg = new ProgressDialog(CropImageActivity.this);
                mProgressDlg.setMessage(getString(R.string.saving_image));

                // isFinishing keeps a dialog from being shown on an activity that is already
                // closing.
                if (mProgressDlg != null && !mProgressDlg.isShowing() && !isFinishing()) {
                  mProgressDlg.show();
                }
              }

              @Override
              protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (mProgressDlg != null && mProgressDlg.isShowing() && !isFinishing()) {
                  mProgressDlg.dismiss();
                }
              }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          }
          break;
      }
    }
  };

  private void initViews() {
    mCropView = (CropImageView) findViewById(R.id.cropImageView);
    findViewById(R.id.discard).setOnClickListener(btnListener);
    findViewById(R.id.rotate).setOnClickListener(btnListener);
    findViewById(R.id.save).setOnClickListener(btnListener);
  }

  private Bitmap loadScaledBitmap(String filePath) {
    Bitmap bitmap = null;
    Uri uri = Uri.fromFile(new File(filePath));

    try {
      InputStream in = mContentResolver.openInputStream(uri);
      BitmapFactory.Options opts = new BitmapFactory.Options();
      // The first pass reads only the dimensions, without allocating pixels. The stream is
      // consumed by it, so it is closed and reopened for the real decode.
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(in, null, opts);
      in.close();

      int scale = 1;
      // scale is a power of two, found by rounding log2 of (longest side / 2048). Example: a
      // 5000-pixel side gives 2048/5000 = 0.41, log2 ratio 1.29, rounded to 1, so scale 2 and a
      // 2500-pixel decode. A 2100-pixel side gives 0.04, rounded to 0, so scale 1 and no
      // subsampling.
      if (opts.outHeight > IMAGE_MAX_SIZE || opts.outWidth > IMAGE_MAX_SIZE) {
        scale = (int) Math.pow(2.0, (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(opts.outHeight, opts.outWidth)) / Math.log(0.5)));
      }

      opts = new BitmapFactory.Options();
      opts.inSampleSize = scale;
      in = mContentResolver.openInputStream(uri);
      bitmap = BitmapFactory.decodeStream(in, null, opts);
      in.close();

      // EXIF is read from the file path itself. Any orientation other than the three plain
      // rotations leaves the bitmap as decoded.
      ExifInterface exif = new ExifInterface(uri.getPath());
      int exifRotation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
      boolean isRotate = false;
      Matrix matrix = new Matrix();
      switch(exifRotation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          isRotate = true;
          matrix.postRotate(90);
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          isRotate = true;
          matrix.postRotate(180);
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          isRotate = true;
          matrix.postRotate(270);
          break;
      }

      if (isRotate) {
        // A filtered, rotated copy is made; width and height swap for 90 and 270 degrees.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      }
    }
    catch (FileNotFoundException ex) {
      ALog.errorObject(TAG, "file " + filePath + " not found");
      return null;
    }
    catch (IOException ex) {
      ALog.errorObject(TAG, "file " + filePath + " not found");
      return null;
    }

    return bitmap;
  }

  private void saveBitmap(final Bitmap bitmap) {
    if (bitmap == null) {
      setResult(RESULT_CANCELED);
      finish();
      return;
    }

    // Here mSaveUri only serves as a flag and as the result intent's action string. The bitmap
    // goes to a new timestamp-named file, not to that URI.
    if (mSaveUri != null) {
      FileOutputStream outputStream = null;
      String imagePath = null;
      try {
        File dir = getDir("Quaretix", MODE_PRIVATE);
        File imageFile = new File(dir, System.currentTimeMillis() + ".jpg");

        //  delete old image file
        String oldFilename = MidoSharedPreferences.getImageFilename(this);
        // Only one saved image is kept: the file named in preferences is deleted, and the
        // preference is then pointed at the new path.
        if (!oldFilename.equals("")) {
          File oldFile = new File(oldFilename);
          oldFile.delete();
        }

        outputStream = new FileOutputStream(imageFile);

        imagePath = imageFile.getPath();
        MidoSharedPreferences.setImageFilename(this, imagePath);

        // Quality 100 is the maximum; PNG output is lossless and ignores it.
        bitmap.compress(mOutputFormat, 100, outputStream);
      }
      catch (IOException ex) {
        ex.printStackTrace();

        setResult(RESULT_CANCELED);
        finish();
        return;
      }
      finally {
        if (outputStream != null) {
          try {
            outputStream.close();
          }
          catch (Throwable t) {}
        }
      }

      Bundle bundle = new Bundle();

      Intent intent = new Intent(mSaveUri.toString());
      intent.putExtras(bundle);
      intent.putExtra("image-path", imagePath);
      setResult(RESULT_OK, intent);
    }

    // The cropped copy is recycled in both branches. Without mSaveUri no result is set, so the
    // caller receives the default canceled result.
    bitmap.recycle();

    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mContentResolver = getContentResolver();

    setContentView(R.layout.activity_crop_image);
    initViews();

    final Bundle extras = getIntent().getExtras();
    if (extras != null) {
      mImagePath = extras.getString("image-path");
      mSaveUri = Uri.fromFile(new File(mImagePath));
      // loadScaledBitmap returns null if opening or reading the file fails.
      mBitmap = loadScaledBitmap(mImagePath);
      mCropView.setImageBitmap(mBitmap);
      mCropView.setCropMode(CropImageView.CropMode.RATIO_1_1);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Only the decoded source is recycled here; saveBitmap recycles the cropped copy.
    if (mBitmap != null) {
      mBitmap.recycle();
    }
  }
}
