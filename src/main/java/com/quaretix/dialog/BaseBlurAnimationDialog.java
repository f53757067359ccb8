/*
 * Adds fade and scale animations of one container view to the blurred dialog base. Subclasses
 * supply that view through getContainerView. animateIn grows it from half size to full size and
 * fades it in. animateOut fades it out at full size and notifies a listener when it ends, which
 * subclasses use to dismiss afterwards. The duration and the alpha switch apply to both
 * directions.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBlurAnimationDialog extends BaseBlurDialog {
  /**
   * In milliseconds; the default of 700 is changed with setAnimationDuration, for example to 350
   * by the location dialogs.
   */
  private long mDuration = 700;
  /**
   * When false, neither direction changes alpha, so animateOut leaves the view fully visible until
   * the dialog closes.
   */
  private boolean mHasAlphaAnimation = true;

  public BaseBlurAnimationDialog(Activity activity, int style) {
    super(activity, style);
    if (getWindow() != null) {
      getWindow().setWindowAnimations(0);
      getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  public void animateOut(Animator.AnimatorListener listener) {
    final AnimatorSet animatorSet = new AnimatorSet();
    if (mHasAlphaAnimation) {
      // The scale animators run from 1.0 to 1.0, so only alpha changes on the way out.
      animatorSet.playTogether(
          ObjectAnimator.ofFloat(getContainerView(),"alpha", 1.0f, 0.0f),
          ObjectAnimator.ofFloat(getContainerView(),"scaleX", 1.0f, 1.0f),
          ObjectAnimator.ofFloat(getContainerView(),"scaleY", 1.0f, 1.0f)
      );
    } else {
      animatorSet.playTogether(
          ObjectAnimator.ofFloat(getContainerView(),"scaleX", 1.0f, 1.0f),
          ObjectAnimator.ofFloat(getContainerView(),"scaleY", 1.0f, 1.0f)
      );
    }
    animatorSet.setDuration(mDuration);
    // A null listener is allowed; then nothing reacts when the animation ends.
    if (listener != null) {
      animatorSet.addListener(listener);
    }
    animatorSet.start();
  }

  /**
   * Returns null; the animations in this class act only on getContainerView.
   */
  @Override
  public View getContentView() {
    return null;
  }

  public abstract View getContainerView();

  public void setAnimationDuration(long duration) {
    mDuration = duration;
  }

  public void setAlphaAnimationEnabled(boolean enabled) {
    mHasAlphaAnimation = enabled;
  }

  public void animateIn() {
    final AnimatorSet animatorSet = new AnimatorSet();
    if (mHasAlphaAnimation) {
      animatorSet.playTogether(
          ObjectAnimator.ofFloat(getContainerView(),"alpha", 0.0f, 1.0f),
          ObjectAnimator.ofFloat(getContainerView(),"scaleX", 0.5f, 1.0f),
          ObjectAnimator.ofFloat(getContainerView(),"scaleY", 0.5f, 1.0f)
      );
    } else {
      animatorSet.playTogether(
          ObjectAnimator.ofFloat(getContainerView(),"scaleX", 0.5f, 1.0f),
          ObjectAnimator.ofFloat(getContainerView(),"scaleY", 0.5f, 1.0f)
      );
    }
    animatorSet.setDuration(mDuration);
    // Visibility is set before start, so a container hidden in the layout appears at half scale
    // from the first frame.
    getContainerView().setVisibility(View.VISIBLE);
    animatorSet.start();
  }
}
