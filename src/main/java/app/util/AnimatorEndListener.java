package app.util;

import android.animation.AnimatorListenerAdapter;

/**
 * An Animator listener for callers that act when an animation ends (and sometimes when it
 * starts): override onAnimationEnd / onAnimationStart; the other callbacks do nothing.
 */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
}
