// Stand-in for Android-Image-Cropper's crop screen (com.theartofdev.edmodo.cropper), because that
// library is not served by any registry reachable here. It shows the picture with Crop and Cancel;
// Crop decodes it, cuts it to its bounds with Bitmap and saves a JPEG in the cache folder, whose
// uri goes back as the result's data. The manifest must declare this activity.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private CropImageView imageView;
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        imageView = new CropImageView(this);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText(android.R.string.ok);
        crop.setOnClickListener(v -> finishWith(crop()));
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(crop);
        layout.addView(cancel);
        setContentView(layout);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            finishWith(new CropImage.ActivityResult(null, e));
            return;
        }
        imageView.setImageBitmap(picture);
    }

    private CropImage.ActivityResult crop() {
        if (picture == null) {
            return new CropImage.ActivityResult(null, new IllegalStateException("picture could not be read"));
        }
        Bitmap cropped = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight());
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return new CropImage.ActivityResult(Uri.fromFile(file), null);
        } catch (Exception e) {
            return new CropImage.ActivityResult(null, e);
        }
    }

    private void finishWith(CropImage.ActivityResult result) {
        Intent data = new Intent().setData(result.getUri());
        if (result.getError() != null) {
            data.putExtra(CropImage.EXTRA_ERROR, result.getError());
        }
        setResult(result.getError() == null ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
