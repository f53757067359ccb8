/*
 * Wraps the platform property-animation API so that a View can be faded, moved, scaled, resized or
 * colour-pulsed in one call. Each method builds one or more ObjectAnimator or ValueAnimator
 * instances on named properties ("alpha", "x", "y", "scaleX", "scaleY"), sets a duration, attaches
 * the optional listener and starts at once. The class keeps no state between calls. The shorter
 * overloads pass null for the listener or interpolator, or 0 for the delay, to a fuller variant.
 * blinkAlpha, blinkFade and breathe repeat forever, and of these only breathe returns a handle the
 * caller can cancel.
 */
package com.quaretix.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

public class AnimFactory {
    /**
     * Always starts from alpha 0, whatever the view's current alpha is, so a half-visible view
     * first jumps to fully transparent; a null listener is simply not attached.
     */
    public static void fadeIn(View view, long duration, Animator.AnimatorListener animatorListener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(duration);
        if (animatorListener != null) animator.addListener(animatorListener);
        animator.start();
    }

    /**
     * Mirror of fadeIn: the view snaps to alpha 1 before fading to 0, and the view's visibility
     * flag is left unchanged at the end.
     */
    public static void fadeOut(View view, long duration, Animator.AnimatorListener animatorListener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(duration);
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    public static void animateHeight(long duration, View view, int height1, int height2) {
        animateHeight(duration, view, height1, height2, null);
    }

    /**
     * No update listener is attached here, so any visible change to the view must come from
     * HeightEvaluator, which is built with the view and given the two heights as the start and end
     * values.
     */
    public static void animateHeight(long duration, View view, int height1, int height2, Animator.AnimatorListener listener) {
        final ValueAnimator animator = ValueAnimator.ofObject(new HeightEvaluator(view), height1, height2);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * With one value the animation starts from the view's current x; with several values they act
     * as evenly spaced keyframes, so (0, 100, 0) moves out and back within one duration.
     */
    public static void animateX(View view, long duration, Animator.AnimatorListener listener, float... value) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "x", value);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Works like animateX on the "y" property, with the same single-value and keyframe behaviour.
     */
    public static void animateY(View view, long duration, Animator.AnimatorListener listener, float... value) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", value);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static void animateY(View view, long duration, float... value) {
        animateY(view, duration, null, value);
    }

    /**
     * A single target value makes the fade start from whatever alpha the view has now, unlike
     * fadeOut, which forces a start at 1.
     */
    public static void fadeToTransparent(long duration, View view) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * The duration is fixed at 300 ms. The listener is attached to the set, so it hears one end
     * event after both axes have reached 0 rather than one per axis.
     */
    public static void scaleOut(View view, Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        scaleXAnim.setDuration(300);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        scaleYAnim.setDuration(300);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.start();
    }

    /**
     * Both axes start at 0, so a view that is already visible first collapses to nothing and then
     * grows back to full size over 300 ms.
     */
    public static void scaleIn(View view, Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        scaleXAnim.setDuration(300);

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        scaleYAnim.setDuration(300);

        if (listener != null) {
            animatorSet.addListener(listener);
        }

        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.start();
    }

    /**
     * The five values become keyframes at fractions 0, .25, .5, .75 and 1. With a duration of 800
     * the view peaks at 1.2 near 200 ms and 600 ms and is back at 1 near 400 ms and at the end.
     */
    public static void pulse(View view, long duration, Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f, 1.2f, 1.0f);
        scaleXAnim.setDuration(duration);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f, 1.2f, 1.0f);
        scaleYAnim.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.start();
    }

    /**
     * The values are passed straight through as alpha keyframes; a single value fades from the
     * current alpha to it.
     */
    public static void fadeValues(View view, long duration, Animator.AnimatorListener listener, float... value) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", value);
        objectAnimator.setDuration(duration);
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
        objectAnimator.start();
    }

    /**
     * Same as fadeValues with the duration fixed at 600 ms.
     */
    public static void fadeValuesMedium(View view, Animator.AnimatorListener listener, float... value) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", value);
        objectAnimator.setDuration(600);
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
        objectAnimator.start();
    }

    public static void scaleValues(View view, int duration, Animator.AnimatorListener listener, float... value) {
        scaleValuesWithInterpolator(view, duration, null, listener, value);
    }

    /**
     * The interpolator is set even when it is null, and the platform treats a null interpolator as
     * linear. Both scaleValues overloads therefore move at constant speed, while the other methods
     * here keep the default ease-in/ease-out.
     */
    public static void scaleValuesWithInterpolator(View view, int duration, Interpolator interpolator, Animator.AnimatorListener listener, float... value) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", value);
        scaleXAnim.setDuration(duration);
        scaleXAnim.setInterpolator(interpolator);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", value);
        scaleYAnim.setDuration(duration);
        scaleYAnim.setInterpolator(interpolator);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.start();
    }

    public static void scaleValues(View view, int duration, float... value) {
        scaleValuesWithInterpolator(view, duration, null, null, value);
    }

    /**
     * Only the vertical scale changes, so a value of 0 flattens the view to a line while its width
     * stays the same.
     */
    public static void scaleYValues(View view, int duration, Animator.AnimatorListener listener, float... value) {
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", value);
        scaleYAnim.setDuration(duration);
        if (listener != null) {
            scaleYAnim.addListener(listener);
        }
        scaleYAnim.start();
    }

    /**
     * The view must be a TextView, because the update listener casts it on every frame. Over one
     * duration the view swells to 1.5 and back while its text colour blends color1 → color2 →
     * color3 through ArgbEvaluator. The listener is attached to the colour animator rather than to
     * the set, but all three animators share the same duration, so its end arrives together with
     * the scale.
     */
    public static void pulseColor(View view, int duration, int color1, int color2, int color3, Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f, 1f);
        scaleXAnim.setDuration(duration);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f, 1f);
        scaleYAnim.setDuration(duration);
        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2, color3);
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                TextView textView = (TextView) view;
                textView.setTextColor((int) valueAnimator.getAnimatedValue());
            }
        });
        colorAnim.setDuration(duration);
        if (listener != null) {
            colorAnim.addListener(listener);
        }
        animatorSet.playTogether(scaleXAnim, scaleYAnim, colorAnim);
        animatorSet.start();
    }

    /**
     * The keyframes (1, 1, 0) hold the view opaque for the first 2000 ms and then fade it out over
     * the last 2000 ms. REVERSE then plays this backwards, so the view fades in and holds, and it
     * keeps repeating. The animator is not returned, so this method offers no handle to stop it.
     */
    public static void blinkAlpha(View view) {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 0f);
        objectAnimator.setDuration(4000);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
    }

    /**
     * Each axis shrinks to 0.85 over 2000 ms and grows back on the reversed pass, forever. Because
     * the children never finish on their own, the returned set is the caller's way to cancel or
     * end the effect.
     */
    public static AnimatorSet breathe(View view, Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        final ValueAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.85f);
        scaleXAnim.setDuration(2000);
        scaleXAnim.setRepeatMode(ValueAnimator.REVERSE);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        final ValueAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.85f);
        scaleYAnim.setDuration(2000);
        scaleYAnim.setRepeatMode(ValueAnimator.REVERSE);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * The inverse of blinkAlpha: the view stays hidden for the first half of each 4000 ms pass and
     * then fades in, reversing and repeating without end.
     */
    public static void blinkFade(View view) {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 0f, 1f);
        objectAnimator.setDuration(4000);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
    }

    /**
     * values[0] holds the x keyframes and values[1] the y keyframes. Fewer than two arrays throws
     * ArrayIndexOutOfBoundsException, and any further arrays are ignored. A null interpolator is
     * skipped here, so that axis keeps the default interpolator, unlike
     * scaleValuesWithInterpolator.
     */
    public static void moveWithDelay(View v, int duration, long startDelay, Interpolator xInterpolator, Interpolator yInterpolator, Animator.AnimatorListener listener, float[]... values) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(v, "x", values[0]);
        xAnim.setDuration(duration);
        if (xInterpolator != null) {
            xAnim.setInterpolator(xInterpolator);
        }
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(v, "y", values[1]);
        yAnimator.setDuration(duration);
        if (yInterpolator != null) {
            yAnimator.setInterpolator(yInterpolator);
        }
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.playTogether(xAnim, yAnimator);
        // The delay is applied by posting the start to the view's message queue, not through the
        // animator's own start delay. A zero or negative delay starts the set at once.
        if (startDelay > 0) {
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animatorSet.start();
                }
            }, startDelay);
        } else {
            animatorSet.start();
        }
    }

    /**
     * Convenience overload that starts the move immediately, with a delay of 0.
     */
    public static void moveWithDelay(View view, int duration, Interpolator xInterpolator, Interpolator yInterpolator, Animator.AnimatorListener listener, float[]... values) {
        moveWithDelay(view, duration, 0, xInterpolator, yInterpolator, listener, values);
    }
}
