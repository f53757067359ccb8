/*
 * Callback that passes a single IntroduceType value to its listener.
 */
package app.callback;

import com.quaretix.constant.IntroduceType;

public interface IntroduceListener {
    void onIntroduce(IntroduceType type);
}
