// Stand-in for RatioLayout's RatioView (net.soulwolf.widget.ratiolayout.widget), because that
// library is not served by any registry reachable here. Written from the app's subclasses.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

/** A View that keeps its width to height at a set ratio once setRatio has been called. */
public class RatioView extends View {
    private RatioDatumMode datumMode = RatioDatumMode.DATUM_AUTO;
    private float widthRatio;
    private float heightRatio;

    public RatioView(Context context) {
        super(context);
    }

    public RatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Width : height = widthRatio : heightRatio, the side named by datumMode being kept. */
    public void setRatio(RatioDatumMode datumMode, float widthRatio, float heightRatio) {
        this.datumMode = datumMode;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthRatio <= 0 || heightRatio <= 0) {
            return;
        }
        RatioDatumMode mode = datumMode;
        if (mode == RatioDatumMode.DATUM_AUTO) {
            mode = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                    || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                    ? RatioDatumMode.DATUM_WIDTH : RatioDatumMode.DATUM_HEIGHT;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mode == RatioDatumMode.DATUM_WIDTH) {
            height = Math.round(width * heightRatio / widthRatio);
        } else {
            width = Math.round(height * widthRatio / heightRatio);
        }
        setMeasuredDimension(width, height);
    }
}
