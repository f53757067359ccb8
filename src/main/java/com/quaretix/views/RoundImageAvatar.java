/*
 * Shows an avatar that is either a circular image loaded through Universal Image Loader or an
 * uppercase text title. Each of the image and title setters toggles visibility so that only one of
 * the two shows, and empty or missing input falls back to the title. The title's text size follows
 * the view's height and is recomputed after layout if the view has not been measured yet. A single
 * loader instance and one set of display options, built in init, serve every load.
 */
package com.quaretix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretix.R;
import com.quaretix.utils.ALog;
import com.quaretix.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pkmmte.view.CircularImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class RoundImageAvatar extends LinearLayout {
    public CircularImageView img_avatar;
    public TextView tv_title;
    public RelativeLayout lay_frame;
    ImageLoader imgLoader;
    DisplayImageOptions mOpts;

    public RoundImageAvatar(Context context, AttributeSet attribute) {
        this(context, attribute, 0);
    }

    public RoundImageAvatar(Context context, AttributeSet attribute, int defStyleAttr) {
        super(context, attribute, defStyleAttr);
        init(context);
    }

    /**
     * Draws the source once onto a new RGB_565 bitmap of the same size through a color matrix with
     * saturation 0. The result is a gray copy, the source is left unchanged, and RGB_565 keeps no
     * alpha channel.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(filter);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    public void updateTitleSize() {
        // Text size is half the height minus 8 pixels, using integer division; for example, a
        // height of 101 px gives 50 - 8 = 42 px.
        if (this.getHeight() > 0) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getHeight() / 2 - 8);
        } else {
            if (!isInEditMode()) {
                // Before the first layout the height is 0, so the size is set in a posted runnable
                // that reads the height again. The layout editor preview skips this step.
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, RoundImageAvatar.this.getHeight() / 2 - 8);
                    }
                });
            }
        }
    }

    public void init(Context context) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_avatar, this, true);
        img_avatar = (CircularImageView)findViewById(R.id.img_avatar);
        tv_title = (TextView)findViewById(R.id.tv_title);
        lay_frame = (RelativeLayout)findViewById(R.id.bg_frame);

        imgLoader = ImageLoader.getInstance();
        // Images are cached in memory and on disk, decoded as RGB_565, scaled exactly to the view
        // and rotated per EXIF data. A loading drawable is shown while each image loads.
        mOpts = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.img_loading)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        updateTitleSize();
        // In the layout preview the avatar shows a sample title, and the empty URL keeps the image
        // hidden.
        if(isInEditMode())
        {
            setTitle("AB");
            setImageUrl("");
        }
    }

    public void setImageUrlLogged(String url,String testName) {
        ALog.debugObject(this,"setImageUrl(" + testName + "," + url);
        setImageUrl(url);
    }

    public String getTitle() {

        return tv_title.getText().toString();
    }

    public void setBackGroundFrame(int resId) {
        lay_frame.setBackgroundResource(resId);
    }

    public void setBitmapImageUrl(String url)
    {
        // A null or empty URL shows the title instead of starting a load.
        if (StringUtils.isNullOrEmpty(url) == true) {
            tv_title.setVisibility(View.VISIBLE);
            img_avatar.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.GONE);
            img_avatar.setVisibility(View.VISIBLE);
            imgLoader.displayImage(url, img_avatar, mOpts, new ImageLoadingListener() {
                // The requested URL is captured for each request. Only when the loader reports
                // completion for that same URL is the displayed image replaced by a grayscale
                // copy.
                String linkAvatar = url;

                @Override
                public void onLoadingStarted(String url, View view) {

                }

                @Override
                public void onLoadingFailed(String url, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                    if (linkAvatar.equals(url)) {
                        img_avatar.setImageBitmap(toGrayscale(bitmap));
                    }
                }

                @Override
                public void onLoadingCancelled(String url, View view) {

                }
            });
        }

    }
    public void setBorderWidth(int width)
    {
        img_avatar.setBorderWidth(width);
    }

    public void setImageResource(int resId) {
        // Negative ids fall back to the title, while 0 and positive ids go to the image view.
        if (resId < 0) {
            tv_title.setVisibility(View.VISIBLE);
            img_avatar.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.GONE);
            img_avatar.setVisibility(View.VISIBLE);
            img_avatar.setImageResource(resId);
        }
    }

    public void setImageURI(Uri uri) {

        if (uri == null) {
            tv_title.setVisibility(View.VISIBLE);
            img_avatar.setVisibility(View.GONE);
        } else {

            tv_title.setVisibility(View.GONE);
            img_avatar.setVisibility(View.VISIBLE);
            String uriStr = uri.toString();

            String url = uriStr.replace("/photo", "");

            imgLoader.displayImage(url, img_avatar, mOpts);
        }
    }

    public void setImageUrl(String url) {
        if (StringUtils.isNullOrEmpty(url) == true)
        {
            tv_title.setVisibility(View.VISIBLE);
            img_avatar.setVisibility(View.GONE);
        }
        else
        {
            tv_title.setVisibility(View.GONE);
            img_avatar.setVisibility(View.VISIBLE);
            imgLoader.displayImage(url, img_avatar, mOpts);
        }
    }

    public void setShadow(boolean isHave) {
        img_avatar.addShadow();
    }

    public void setTitle(String title) {
        // The title must be non-null. It is upper-cased with the default locale, the image is
        // hidden and the text size is recomputed.
        tv_title.setText(title.toUpperCase());
        tv_title.setVisibility(View.VISIBLE);
        img_avatar.setVisibility(View.GONE);
        updateTitleSize();
    }
}
