package com.quaretix.views;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Themed text view that shrinks its text, one pixel at a time down to the minimum size, until the
 * text fits its width and height (and max lines). With scalable off it keeps the size set on it.
 */
public class MidoAutoResizeTextView extends MidoTextView {
    // The size given in XML or by setTextSize; fitting always starts again from it.
    private float mMaxTextSize;
    private float mMinTextSize;
    private boolean mScalable = true;

    public MidoAutoResizeTextView(Context context) {
        this(context, null);
    }

    public MidoAutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MidoAutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    public void setMinTextSize(float minTextSize) {
        mMinTextSize = minTextSize;
        // A minimum above the current size raises the size now, before the next measure, so the
        // height fits it (raised only after layout, the text would draw past the measured height).
        if (mMaxTextSize < minTextSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        }
        requestLayout();
    }

    public void setScalable(boolean scalable) {
        mScalable = scalable;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMaxTextSize);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        mMaxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mScalable) {
            fitText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                    bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom());
        }
    }

    private void fitText(int width, int height) {
        CharSequence text = getText();
        if (width <= 0 || height <= 0 || text.length() == 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = mMaxTextSize;
        while (size > mMinTextSize && !fits(text, paint, size, width, height)) {
            size -= 1;
        }
        size = Math.max(size, mMinTextSize);
        // Only a changed size is set, so the relayout it causes ends here.
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(CharSequence text, TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        int maxLines = getMaxLines();
        return layout.getHeight() <= height && (maxLines < 0 || layout.getLineCount() <= maxLines);
    }
}
