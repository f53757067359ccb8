/*
 * Maps t to 2t² − t: 0 at t=0, −0.125 at t=0.25, 0 at t=0.5, 1 at t=1.
 */
package app.anim;

import android.view.animation.Interpolator;

public class QuadraticInterpolator implements Interpolator {
    @Override
    public float getInterpolation(final float v) {
        return -v + 2.0f * v * v;
    }
}
