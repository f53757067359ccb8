/*
 * Passes a single VerifyAgeActionType value to its listener.
 */
package app.callback;

import com.quaretix.constant.VerifyAgeActionType;

public interface VerifyAgeActionListener {
    void onVerifyAction(VerifyAgeActionType actionType);
}
