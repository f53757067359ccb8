/*
 * Holds one verification result for a single field such as email, age or phone, with type checks
 * and a per-state verified lookup. The state map is keyed by upper-case state full names, and its
 * "others" entry is the fallback used when a state has no entry of its own or no state is given.
 */
package com.quaretix.api.data;

import android.text.TextUtils;

import java.util.Map;

public class Verification {
    public static final String FIELD_TYPE_EMAIL = "EMAIL";
    public static final String FIELD_TYPE_AGE = "AGE";
    public static final String FIELD_TYPE_PHONE = "PHONE";
    public static final String VERIFIER_TYPE_MIDO = "MIDO";
    public String fieldType;
    public String fieldValue;
    public String verifierType;
    public String verificationMessage;
    public String verificationDate;
    public boolean verified;
    public Map<String, Boolean> stateVerified;

    public boolean isAgeType() {
        return !TextUtils.isEmpty(fieldType) && (fieldType.equals(FIELD_TYPE_AGE));
    }

    public boolean isEmailType() {
        return !TextUtils.isEmpty(fieldType) && (fieldType.equals(FIELD_TYPE_EMAIL));
    }
    public boolean isVerifierMido(){
        return (!TextUtils.isEmpty(verifierType) && verifierType.equals(VERIFIER_TYPE_MIDO));
    }
    public boolean isGenericStateVerified() {
        // No map, or an empty one, means not verified for any state.
        if (stateVerified == null || stateVerified.isEmpty()) {
            return false;
        }
        else {
            Boolean flag = stateVerified.get("others");
            // A null map value counts as not verified.
            return (flag != null && flag);
        }
    }

    public boolean isStateVerified(String currentStateFullName) {
        if (TextUtils.isEmpty(currentStateFullName)) {
            return isGenericStateVerified();
        }
        else if (stateVerified == null || stateVerified.isEmpty()) {
            return false;
        }
        else {
            // Keys are matched in upper case, so "Texas" looks up "TEXAS"; a state without a key
            // falls back to the "others" entry.
            String upper = currentStateFullName.toUpperCase();
            if (stateVerified.containsKey(upper)) {
                Boolean flag = stateVerified.get(upper);
                return (flag != null && flag);
            }
            Boolean flag = stateVerified.get("others");
            return (flag != null && flag);
        }
    }
}
