/*
 * Draws a round avatar: either the image bitmap cropped to a circle and centered, or, with no
 * image, a white circle with the text centered and scaled to fit. In both cases a frame drawable
 * chosen by the monarch flag goes on top. The avatar type comes from styled attributes in the
 * constructor and is read before initPaints, which uses it. The setters replace the text, flag or
 * bitmap and invalidate, and all sizes are worked out in onDraw from the current view size.
 */
package com.quaretix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.quaretix.R;
import com.quaretix.model.setting.TextThemeStyle;
import com.quaretix.provider.ThemeProvider;

import app.util.BitmapUtils;

import net.soulwolf.widget.ratiolayout.widget.RatioView;

public class PortraitView extends RatioView {

    private Paint circlePaint;
    private Paint textPaint;
    protected Bitmap image;

    private Drawable frameDrawable;

    private String text = "";
    private boolean isMonarch = false;
    private boolean isProfile = false;
    private int padding = 7;
    private int profilePadding = 0;

    private int avatarType = 0;

    public PortraitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Only index 0 of the AvatarThemeStyle attributes is read; without it avatarType stays
            // 0.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AvatarThemeStyle);
            if (a.hasValue(0)) {
                avatarType = a.getInt(0, 0);
            }
            a.recycle();
        }
        initPaints();
    }

    private float getTextX() {
        float textWidth = textPaint.measureText(text);
        return getWidth() / 2f - textWidth / 2f;
    }

    private float getTextY() {
        // ascent is negative and descent positive, so subtracting half their sum puts the middle
        // of the glyphs, not the baseline, at the view's center.
        return getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
    }

    private void initPaints() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#ff777777"));

        // Layout previews get placeholder text and a placeholder image.
        if (isInEditMode()) {
            text = "AB";
            image = BitmapFactory.decodeResource(getResources(), R.drawable.icon_notif_group_no_border);
        }

        //theme typeface for the avatar type
        if (avatarType == 1) {
            ThemeProvider.INSTANCE.getScreenTypeface(getContext(),
                    "main_screen",
                    TextThemeStyle.getBodyType(),
                    null);
        } else if (avatarType == 2 ||
                avatarType == 3) {
            ThemeProvider.INSTANCE.getPopupTypeface(getContext(),
                    TextThemeStyle.getBodyType(),
                    avatarType,
                    null);
        }
    }

    public void setAvatar(String text, boolean isMonarch, Bitmap avatar) {
        // Null text is stored as empty, so measuring and drawing never receive null.
        this.text = text != null ? text : "";
        this.isMonarch = isMonarch;
        image = avatar;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding is reset to 0 on every draw, and profilePadding scales with width. A 294 x 294
        // view gets 10, a circle of radius 147 - 10 * 20 / 17 = 136 centered 5 pixels right of and
        // below the middle, and a text width of 279.
        padding = 0;
        profilePadding = (int) (getWidth() * 10. / 294);
        int frameID = isMonarch ? R.drawable.monarch_profile_frame : R.drawable.background_circle_white;
        // The frame is fetched on each draw, so a change to isMonarch shows at the next
        // invalidate.
        frameDrawable = ContextCompat.getDrawable(getContext(), frameID);
        if (image == null) {
            canvas.drawCircle(getWidth() / 2 + profilePadding / 2, getHeight() / 2 + profilePadding / 2, getHeight() / 2 - padding / 2 - profilePadding * 20 / 17, circlePaint);
            textPaint.setTextSize(fitTextSize(getWidth() - profilePadding * 1.5f, text));
            canvas.drawText(text, getTextX(), getTextY(), textPaint);
        } else {
            Bitmap croppedImage = cropToCircle(image);
            canvas.drawBitmap(croppedImage, (this.getWidth() - croppedImage.getWidth()) / 2, (this.getHeight() - croppedImage.getHeight()) / 2, null);
        }
        frameDrawable.setBounds(padding, padding, getWidth() - padding, getHeight() - padding);
        frameDrawable.draw(canvas);
    }

    protected Bitmap cropToCircle(Bitmap image) {
        // The circle is sized to the view minus profilePadding on every side, and onDraw centers
        // the result.
        return BitmapUtils.toCircleBitmap(image, getWidth() - profilePadding * 2, getHeight() - profilePadding * 2, profilePadding);
    }

    public float fitTextSize(float width, String text) {
        if (text == null) {
            text = "";
        }
        // Text of three characters or fewer is fitted to 1/1.8 of the width. The result scales the
        // current size by the target width over the measured width: if the paint at size 20
        // measures "AB" as 24 pixels, a width of 279 becomes 155 and the size becomes 155 / 24 *
        // 20 ≈ 129.
        if (text.length() <= 3) {
            width = width / 1.8f;
        }
        return width / textPaint.measureText(text) * textPaint.getTextSize();
    }

}
