package com.quaretix.views.tutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws a tutorial overlay on a plain View in a fixed order: an optional full-view paint fill,
 * then the bottom, top and arrow drawables, each at the bounds it already carries.
 */
public class FadeBackgroundView extends View {
    private Drawable drawableBottom;
    private Drawable drawableTop;
    private Drawable drawableArrow;
    private ArrayList<Drawable> resourceList;
    private ArrayList<Drawable> arrowResourceList;
    private Paint paint;

    private boolean drawArrowResource = true;

    private int height = 0;
    private int width = 0;

    private int top = 0;

    public FadeBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLists();
    }

    private void initLists() {
        resourceList = new ArrayList<>();
        arrowResourceList = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint fill covers the whole view first so every drawable is laid over it; when paint
        // is null the view stays transparent beneath them.
        if(paint != null) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        if(drawableBottom != null) {
            drawableBottom.draw(canvas);
        }
        if(drawableTop != null) {
            drawableTop.draw(canvas);
        }

        if(drawArrowResource && drawableArrow != null) {
            // Like drawableTop, the arrow is drawn only when it is set and
            // drawArrowResource is true.
            drawableArrow.draw(canvas);
        }
    }
}
