package app.anim;

import android.view.animation.Interpolator;

public class EaseOutCubicInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        // Computes 1 - (1 - t)³, giving 0 at t=0, 0.875 at t=0.5 and 1 at t=1.
        input = 1.0f - input;
        return 1.0f - input * input * input;
    }
}
