package com.quaretix.views.tutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a tutorial start background on a plain View: an optional paint fill over the whole view,
 * then an optional drawable at the bounds it already holds.
 */
public class FadeBeginBackgroundView extends View {
    private Drawable drawableBackground;
    private Paint paint;

    private int height = 0;
    private int width = 0;

    private int top = 0;

    public FadeBeginBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadeBeginBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill comes first so the background drawable lies on top of it.
        if (paint != null) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        // drawableBackground and paint are each drawn only once they have been set.
        if (drawableBackground != null) {
            drawableBackground.draw(canvas);
        }
    }
}
