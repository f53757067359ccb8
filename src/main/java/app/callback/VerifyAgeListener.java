/*
 * Passes an age-verification action type together with the VerifyAgeResource it applies to.
 */
package app.callback;

import com.quaretix.api.request.resources.VerifyAgeResource;
import com.quaretix.constant.VerifyAgeActionType;

public interface VerifyAgeListener {
    void onVerifyAge(VerifyAgeActionType actionType, VerifyAgeResource verifyAgeResource);
}
