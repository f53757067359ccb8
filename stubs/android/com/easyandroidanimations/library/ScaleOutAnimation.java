// Stand-in for EasyAndroidAnimations' ScaleOutAnimation, because that library is not served by any
// registry reachable here. Written from the app's calls.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** Shrinks the view to nothing, then hides it and gives it back its size. */
public class ScaleOutAnimation extends Animation {
    public ScaleOutAnimation(View view) {
        super(view);
    }

    public ScaleOutAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ScaleOutAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void animate() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), 0f));
        set.setDuration(duration);
        set.setInterpolator(interpolator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.INVISIBLE);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        });
        notifyOnEnd(set).start();
    }
}
