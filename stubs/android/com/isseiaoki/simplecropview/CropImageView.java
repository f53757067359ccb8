// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview), because that library
// is not served by any registry reachable here. Written from the app's calls; it crops and rotates
// the bitmap for real. The crop frame is centred (no dragging).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /** FIT_IMAGE keeps the whole picture; RATIO_1_1 keeps its largest centred square. */
    public enum CropMode { FIT_IMAGE, RATIO_1_1 }

    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap source;
    private int rotation;
    private CropMode cropMode = CropMode.FIT_IMAGE;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        rotation = 0;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /** Turns the picture clockwise; the next crop is taken from the turned picture. */
    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        rotation = (rotation + degrees.degrees) % 360;
        super.setImageBitmap(rotated());
    }

    /** A new bitmap holding the crop frame's part of the (turned) picture, or null without one. */
    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        Bitmap picture = rotated();
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (cropMode == CropMode.RATIO_1_1) {
            int side = Math.min(width, height);
            return Bitmap.createBitmap(picture, (width - side) / 2, (height - side) / 2, side, side);
        }
        return picture == source ? source.copy(Bitmap.Config.ARGB_8888, false) : picture;
    }

    private Bitmap rotated() {
        if (rotation == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
