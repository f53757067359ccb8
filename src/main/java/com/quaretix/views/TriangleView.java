/*
 * Draws a filled isosceles triangle across the view's full bounds, with the apex at the middle of
 * the edge chosen by an XML integer attribute. The fill color is taken from a plain color
 * background, which is then made transparent so only the triangle is painted.
 */
package com.quaretix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;

public class TriangleView extends View {

    private Path path;
    private Paint paint;

    /**
     * Any value other than 0, 1 or 3 falls to the default branch, so the initial 2 puts the apex
     * on the top edge.
     */
    private int mArrowLocation = 2;

    private int color;

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFromAttributes(attrs);

    }

    private void initFromAttributes(AttributeSet attrs) {
        // Without this, onDraw could be skipped for a view with nothing else to draw.
        setWillNotDraw(false);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TriangleView);
            mArrowLocation = a.getInt(0, mArrowLocation);
            a.recycle();
        }

        // When the background is not a ColorDrawable, the color stays 0, which is fully
        // transparent, and the triangle stays invisible until setTriangleColor is called.
        this.color = 0;
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            this.color = ((ColorDrawable)background).getColor();
            setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path is rebuilt on every draw from the current width and height, so size changes are
        // picked up. The halving uses integer division: a height of 15 puts the apex at 7.
        path.reset();

        switch (mArrowLocation) {
            case 0:
                // apex on the left edge
                path.moveTo(getWidth(), 0);
                path.lineTo(getWidth(), getHeight());
                path.lineTo(0, getHeight()/2);
                path.lineTo(getWidth(), 0);
                path.close();
                break;
            case 1:
                // apex on the right edge
                path.moveTo(0, 0);
                path.lineTo(0, getHeight());
                path.lineTo(getWidth(), getHeight()/2);
                path.lineTo(0, 0);
                path.close();
                break;
            case 3:
                // apex on the bottom edge
                path.moveTo(0, 0);
                path.lineTo(getWidth(), 0);
                path.lineTo(getWidth()/2, getHeight());
                path.lineTo(0, 0);
                path.close();
                break;
            default:
                // apex on the top edge
                path.moveTo(0, getHeight());
                path.lineTo(getWidth(), getHeight());
                path.lineTo(getWidth()/2, 0);
                path.lineTo(0, getHeight());
                path.close();
                break;
        }

        canvas.drawPath(path, paint);
    }

    /**
     * Only the paint is changed; the view is not invalidated, so the new color shows on the next
     * redraw.
     */
    public void setTriangleColor(int color) {
        paint.setColor(color);
    }
}
