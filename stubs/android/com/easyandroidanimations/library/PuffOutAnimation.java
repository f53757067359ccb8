// Stand-in for EasyAndroidAnimations' PuffOutAnimation, because that library is not served by any
// registry reachable here. Written from the app's calls.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** Blows the view up to double size while fading it out, then hides it and restores it. */
public class PuffOutAnimation extends Animation {
    public PuffOutAnimation(View view) {
        super(view);
    }

    public PuffOutAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public PuffOutAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void animate() {
        final float alpha = view.getAlpha();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 2f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 2f),
                ObjectAnimator.ofFloat(view, View.ALPHA, alpha, 0f));
        set.setDuration(duration);
        set.setInterpolator(interpolator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.INVISIBLE);
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setAlpha(alpha);
            }
        });
        notifyOnEnd(set).start();
    }
}
