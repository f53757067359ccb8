/*
 * Single-method callback that receives an Animation object.
 */
package animationlisteners;

import com.easyandroidanimations.library.Animation;

public interface AnimationCallback {
    void onAnimation(Animation animation);
}
