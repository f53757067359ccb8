/*
 * Callback that reports the position whose animation has ended.
 */
package com.quaretix.interfaces;

public interface PickAnimationListener {
    void onAnimationEnd(int position);
}
