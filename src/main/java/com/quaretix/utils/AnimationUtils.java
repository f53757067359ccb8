/*
 * Colour and removal animations that touch the window or the view tree, not just a view's own
 * properties. animateStatusBarColor sets the window flag and the starting colour first, then
 * blends to the target colour and writes each frame back through updateStatusBarColor.
 * fadeOutAndRemove fades a child out over one second and detaches it from the given parent when
 * the fade ends.
 */
package com.quaretix.utils;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.util.AnimatorEndListener;

public class AnimationUtils {

    public static void animateStatusBarColor(Window window, int fromColor, int toColor, long duration) {
        // Window.setStatusBarColor exists only from API 21, so on older devices, or when there is
        // no window, the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        if (window == null) return;

        // The window must draw its own system-bar background for setStatusBarColor to have an
        // effect. The starting colour is applied first so the bar does not show a stale colour
        // before the first animated frame.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(fromColor);

        final ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.addUpdateListener(valueAnimator -> updateStatusBarColor(window, valueAnimator));
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * ArgbEvaluator yields a boxed Integer, which is unboxed here and applied as the status bar
     * colour on every frame.
     */
    private static void updateStatusBarColor(Window window, ValueAnimator valueAnimator) {
        int animatedValue = (int) valueAnimator.getAnimatedValue();
        window.setStatusBarColor(animatedValue);
    }

    /**
     * The child is removed from parentView only in onAnimationEnd, after the 1000 ms fade to alpha
     * 0; the cancel and repeat callbacks do nothing.
     */
    public static void fadeOutAndRemove(final ViewGroup parentView, View childView) {
        childView.animate()
                .alpha(0f)
                .setDuration(1000)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        parentView.removeView(childView);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
    }
}
