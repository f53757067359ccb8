// Stand-in for EasyAndroidAnimations' FlipHorizontalToAnimation, because that library is not served
// by any registry reachable here. Written from the app's calls.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Turns the view about its vertical axis until it is edge-on, hides it, and turns the flip-to
 * view in from edge-on to face the user. Each half takes half the duration.
 */
public class FlipHorizontalToAnimation extends Animation {
    private View flipToView;
    private int direction = 1;

    public FlipHorizontalToAnimation(View view) {
        super(view);
    }

    public FlipHorizontalToAnimation setFlipToView(View flipToView) {
        this.flipToView = flipToView;
        return this;
    }

    /** The sign picks the way the views turn; a negative value turns them the other way. */
    public FlipHorizontalToAnimation setDirection(int direction) {
        this.direction = direction < 0 ? -1 : 1;
        return this;
    }

    public FlipHorizontalToAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public FlipHorizontalToAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public FlipHorizontalToAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void animate() {
        final View target = flipToView != null ? flipToView : view;
        ObjectAnimator out = ObjectAnimator.ofFloat(view, View.ROTATION_Y, 0f, 90f * direction);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setRotationY(0f);
                if (target != view) {
                    view.setVisibility(View.INVISIBLE);
                }
                target.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator in = ObjectAnimator.ofFloat(target, View.ROTATION_Y, -90f * direction, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(out, in);
        set.setDuration(duration / 2);
        set.setInterpolator(interpolator);
        notifyOnEnd(set).start();
    }
}
