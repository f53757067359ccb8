package com.quaretix.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Stand-in picture for an avatar without a photo: initials centred on a background, which is the
 * given drawable or, without one, a light grey circle (the look of InitialsView).
 */
public class AvatarPlaceHolder extends Drawable {
    private final String mText;
    private final Drawable mBackground;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AvatarPlaceHolder(String name, String initials) {
        this(name, initials, null);
    }

    /**
     * The initials are drawn; when they are empty the first letter of name is drawn instead.
     */
    public AvatarPlaceHolder(String name, String initials, Drawable background) {
        mText = !TextUtils.isEmpty(initials) ? initials
                : !TextUtils.isEmpty(name) ? name.substring(0, 1).toUpperCase() : "";
        mBackground = background;
        mCirclePaint.setColor(Color.parseColor("#f5f5f5"));
        mTextPaint.setColor(Color.parseColor("#8d8d8d"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (mBackground != null) {
            mBackground.setBounds(bounds);
        }
        // Initials take about 40% of the avatar's height.
        mTextPaint.setTextSize(Math.min(bounds.width(), bounds.height()) * 0.4f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (mBackground != null) {
            mBackground.draw(canvas);
        } else {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, mCirclePaint);
        }
        // The baseline sits half the text height below the centre, so the letters are centred.
        float y = bounds.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, bounds.exactCenterX(), y, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mCirclePaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
        if (mBackground != null) {
            mBackground.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mCirclePaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
