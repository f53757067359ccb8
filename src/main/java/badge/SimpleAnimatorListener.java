/*
 * Supplies empty cancel and repeat callbacks, so subclasses implement only onAnimationStart and
 * onAnimationEnd.
 */
package badge;

import android.animation.Animator;

public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
