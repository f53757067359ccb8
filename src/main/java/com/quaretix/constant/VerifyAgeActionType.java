/*
 * Fixed set of user actions and steps in the age verification screens.
 */
package com.quaretix.constant;

public enum VerifyAgeActionType {
    BACK, SCAN_MY_ID, ENTER_MANUALLY, START_SCAN, VERIFY_AGE, SUBMIT_PHOTO, SUBMIT_PHOTO_CLOSE, SUBMIT_PHOTO_COMPLETED, INTRODUCE_CONTINUE
}
