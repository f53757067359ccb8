/*
 * Draws a circular avatar: either a bitmap cropped to a circle, or a filled circle with centred
 * initials, with a frame drawable on top. Setters store the text, image and flags and call
 * invalidate, and onDraw reads them in one of two modes. Profile mode is set by setAsProfilePic
 * and both setInitialsWith...Shadow methods, is never cleared, and uses fixed profile frames with
 * offsets scaled to the view size. Otherwise the frame is the custom drawable or, failing that, a
 * monarch or plain outline chosen by isMonarch. Both paints are created once in the constructor
 * and reused on every draw.
 */
package com.quaretix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quaretix.R;
import com.quaretix.utils.ALog;

import app.util.BitmapUtils;
import app.util.DrawableUtils;

public class InitialsView extends View
{
    private boolean isMonarch = false;
    private String text = "";
    private Paint circlePaint;
    private Paint textPaint;
    private Drawable customFrameDrawable;
    protected Bitmap image;
    private boolean hasShadow = false;
    /**
     * Inset in pixels for the circle, text and frame in non-profile mode. onDraw sets it to 0
     * whenever hasShadow is false.
     */
    private int padding = 7;
    private boolean isProfile = false;
    /**
     * Inset handed to the circle crop. In profile mode with an image it is recomputed as a tenth
     * of the view height before cropping.
     */
    private int profilePadding = 0;

    public InitialsView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        initPaints();
    }

    private void initPaints()
    {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(getContext().getResources().getColor(R.color.white_smoke));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#8d8d8d"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    protected Bitmap getCircleImage(Bitmap bitmap)
    {
        // Crops to the view's current width and height, which are 0 before layout.
        return BitmapUtils.toCircleBitmap(bitmap, getWidth(), getHeight(), profilePadding);
    }

    public void setInitials(String initials, Bitmap image)
    {
         text = initials;
        isMonarch = false;
        hasShadow = false;
        this.image = image;
        
        invalidate();
    }


    public void setInitialsWithOptions(String initials, boolean isMonarch, boolean hasShadow, Bitmap image)
    {
        text = initials;
        this.isMonarch = isMonarch;
        this.image = image;
        this.hasShadow = hasShadow;
        invalidate();

        ALog.errorMessage("setInitials 1");
    }

    public void setText(String text)
    {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable frame;
        if(isProfile)
        {
            if(image != null)
            {
                // A 100px-high view gives profilePadding 10. The value is set before
                // getCircleImage so the crop uses it.
                profilePadding = getHeight() / 10;
                canvas.drawBitmap(getCircleImage(this.image), 0, 0, null);
                frame = DrawableUtils.getDrawable(getContext(), R.drawable.profile_frame_login);
            }
            else
            {
                // Offsets are 14% of the width. On a 100px square view this gives 14: the circle
                // radius is 50−14 = 36, centred 14px above the middle; the text size is 400/9−14 =
                // 44−14 = 30; and the text x is 50−28 = 22.
                int padding = getWidth() * 14 / 100;
                canvas.drawCircle(getWidth() / 2, getHeight() / 2 - padding, getHeight() / 2 - padding, circlePaint);
                textPaint.setTextSize(getHeight() * 4 / 9 - padding);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, getWidth() / 2 - 2 * padding , (getHeight()/2) - ((textPaint.descent() + textPaint.ascent()) / 2) - 2 * padding, textPaint);
                frame = DrawableUtils.getDrawable(getContext(), R.drawable.slider_profile_frame);

                setPadding(getPaddingLeft(), 10, getPaddingRight(), getPaddingBottom());
            }

            if(frame != null)
            {
                frame.setBounds(0, 0, getWidth(), getHeight());
            }
        }
        else
        {
            if (hasShadow)
            {
                // With a shadow, the circle paint gets a 4px blur offset 2px downward.
                circlePaint.setShadowLayer(4f, 0, 2f, Color.BLACK);
            }
            else
            {
                padding = 0;
            }

            frame = customFrameDrawable;
            if (frame == null)
            {
                frame = ContextCompat.getDrawable(getContext(), isMonarch ? R.drawable.monarch_profile_frame : R.drawable.ic_circle_outline);
            }

            if (image == null)
            {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getHeight() / 2) - padding, circlePaint);
                textPaint.setTextSize(getHeight() * 4 / 9);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // The text is centred vertically by subtracting half of descent plus ascent from
                // the middle, then shifted by padding on both axes.
                canvas.drawText(text, (getWidth() / 2) + padding, (getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2) + padding, textPaint);

            }
            else
            {
                canvas.drawBitmap(getCircleImage(this.image), 0, 0, null);
            }

            if (frame != null)
            {
                // The frame is inset by padding on each side so it lines up with the drawn circle.
                frame.setBounds(padding, padding, getWidth() - padding, getHeight() - padding);
            }
        }

        if(frame != null)
            frame.draw(canvas);
    }

    @SuppressWarnings("unused")
    public void setUseProfileFrame(boolean ignoredToRemove){}

    public void setAsProfilePic(Bitmap image) {
        this.image = image;
        isProfile = true;

        invalidate();
    }

    public void setCustomFrameDrawable(int resId)
    {
        // The new frame is used on the next redraw, since this setter does not call invalidate.
        customFrameDrawable = ContextCompat.getDrawable(getContext(), resId);
    }

    public  void setInitialsWithShadow(String initial) {
        this.text = initial;
        isProfile = true;
        invalidate();
    }

    public  void setInitialsWithoutShadow(String initial) {
        this.text = initial;
        isProfile = true;
        this.hasShadow = false;
        invalidate();
    }

    public void setPaintTextColor(int color)
    {
        textPaint.setColor(color);
    }

    public void setShadow(Boolean hasShadow) {
        this.hasShadow = hasShadow;
    }
}
