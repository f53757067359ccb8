// Stand-in for EasyAndroidAnimations' Animation (com.easyandroidanimations.library), because that
// library is not served by any registry reachable here. Written from the app's calls; animates for
// real with property animators.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/** One animation of one view: set it up with the setters, then start it with animate(). */
public abstract class Animation {
    /** Told once when the whole animation has ended. */
    public interface AnimationListener {
        void onAnimationEnd(Animation animation);
    }

    protected final View view;
    protected long duration = 500L;
    protected TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    protected AnimationListener listener;

    protected Animation(View view) {
        this.view = view;
    }

    public abstract void animate();

    /** Calls the listener, if any, when the given animator ends. */
    protected Animator notifyOnEnd(Animator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (listener != null) {
                    listener.onAnimationEnd(Animation.this);
                }
            }
        });
        return animator;
    }
}
