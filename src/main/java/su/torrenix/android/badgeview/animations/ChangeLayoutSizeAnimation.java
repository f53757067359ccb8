/*
 * Animates a view's layout width and/or height from the size captured at construction toward the
 * targets given to setWidth and setHeight. Each frame it writes the interpolated size into the
 * layout params and requests a new layout.
 */
package su.torrenix.android.badgeview.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ChangeLayoutSizeAnimation extends Animation {

    private final int initialWidth;
    private final int initialHeight;
    private View view;
    // size changes to animate; -1 leaves that dimension untouched
    private int width = -1, height = -1;

    public ChangeLayoutSizeAnimation(View view, long duration) {
        this.view = view;
        setDuration(duration);
        // Captured once here, so the view should already be laid out; getWidth and getHeight
        // return 0 before layout.
        initialWidth = view.getWidth();
        initialHeight = view.getHeight();
    }

    public void setHeight(int height) {
        // Stored as a delta from the initial height. For example, initial 100 with setHeight(160)
        // stores 60, and at interpolatedTime 0.5 the layout height becomes 100 + 30 = 130.
        this.height = height - initialHeight;
    }

    public void setWidth(int width) {
        this.width = width - initialWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (width != -1) {
            layoutParams.width = initialWidth + (int) (width * interpolatedTime);
        }
        if (height != -1) {
            layoutParams.height = initialHeight + (int) (height * interpolatedTime);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
