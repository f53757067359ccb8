/*
 * Draws a downloaded or resource bitmap scaled to cover a padded box inside the view, cropped to
 * that box, with a frame drawable drawn on top. loadImage fetches through Universal Image Loader
 * and accepts only the result whose URL matches the latest request. setImage and setImageDrawable
 * store the bitmap and its size, then invalidate. Each onDraw recomputes the layout from the
 * current view size and rebuilds the cropped bitmap.
 */
package com.quaretix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.quaretix.R;
import com.quaretix.utils.ALog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class GroupLogoView extends AppCompatImageView {

    private Bitmap image = null;
    private Bitmap temp = null;
    private String imageURLCurrent;
    private float paddingLeftRight;
    private float paddingTopBottom;
    private float imageHeight = 0;
    private float imageWidth = 0;
    private float ratio = 1;
    private Drawable frameDrawable;
    private int drawableLeftOffset;
    private int drawableTopOffset;

    public GroupLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadFrameDrawable();
    }

    /**
     * Padding takes a fifth of the width and about 31% of the height. ratio scales the image so it
     * covers the box, letting the mask crop the overflow. For a 500x310 view the box is 400x~214;
     * a 200x100 image has aspect 0.5 against the box's ~0.535, so ratio = ~214/100 and the image
     * becomes ~427x213, cropped to 400 wide.
     */
    private void updateLayout() {
        paddingLeftRight = getWidth() / 5f;
        paddingTopBottom = getHeight() / 3.2258065f;
        drawableLeftOffset = getWidth() / 66;
        drawableTopOffset = getHeight() / 28;

        float i = imageHeight / imageWidth;
        if ((getHeight() - paddingTopBottom) / (getWidth() - paddingLeftRight) < i) {
            ratio = (getWidth() - paddingLeftRight) / imageWidth;
        } else {
            ratio = (getHeight() - paddingTopBottom) / imageHeight;
        }
    }

    /**
     * Draws an opaque rectangle the size of the padded box at the top-left of a view-sized bitmap,
     * then draws the scaled image over it. The image is anchored at the top-left, so cropping
     * removes overflow on the right or bottom; onDraw then offsets the result by half the padding
     * to centre it.
     */
    private Bitmap maskImage(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        updateLayout();

        Paint paint = new Paint();
        Rect rect1 = new Rect(0, 0, (int) imageWidth, (int) imageHeight);
        Rect rect2 = new Rect(0, 0, (int) (imageWidth * ratio), (int) (imageHeight * ratio));

        paint.setAntiAlias(true);
        paint.setColor(0xFF000000);
        canvas.drawRect(0, 0, getWidth() - paddingLeftRight, getHeight() - paddingTopBottom, paint);

        // Keep only the image pixels that fall inside the drawn rectangle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect1, rect2, paint);

        return output;
    }

    private void loadFrameDrawable() {
        frameDrawable = getContext().getResources().getDrawable(R.drawable.slider_group_frame);
    }

    public void loadImage(String url) {
        imageURLCurrent = url;

        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Results for earlier URLs are ignored, so a slow older download cannot replace
                // the newest image.
                if (imageURLCurrent.equals(imageUri)) {
                    setImage(loadedImage);
                } else {
                    ALog.errorObject("COLA", "------------------------ if (!imageURLCurrent.equals(imageUri))---------------------------");
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing custom is drawn until a bitmap is set. maskImage calls updateLayout, so the
        // padding used for the offset here matches the current view size.
        if (image != null) {
            temp = maskImage(image);
            canvas.drawBitmap(maskImage(image), paddingLeftRight / 2, paddingTopBottom / 2, null);
            // The frame fills the view's size, shifted by small offsets of width/66 and height/28.
            frameDrawable.setBounds(drawableLeftOffset, drawableTopOffset, getWidth() + drawableLeftOffset , getHeight() + drawableTopOffset);
            frameDrawable.draw(canvas);
        }
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        imageHeight = bitmap.getHeight();
        imageWidth = bitmap.getWidth();
        invalidate();
    }

    public void setImageDrawable(int drawableId) {
        // Resetting the URL means a pending loadImage result no longer matches and is dropped when
        // it completes, so it cannot overwrite this resource image.
        imageURLCurrent = "";
        image = BitmapFactory.decodeResource(getResources(), drawableId);
        imageHeight = image.getHeight();
        imageWidth = image.getWidth();
        invalidate();
    }
}
