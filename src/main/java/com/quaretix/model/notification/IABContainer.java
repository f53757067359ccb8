/*
 * Holds up to two in-app buttons from a notification, parsed from and written to JSON.
 */
package com.quaretix.model.notification;

import com.quaretix.utils.GsonUtils;

import java.io.Serializable;

public class IABContainer implements Serializable {
    public InAppButton btn1;
    public InAppButton btn2;

    public static IABContainer fromJson(String jsonString) {
        return GsonUtils.fromJson(jsonString, IABContainer.class);
    }

    public boolean hasButtons() {
        return btn1 != null || btn2 != null;
    }

    public InAppButton getPrimaryButton() {
        // Prefers btn1 and falls back to btn2, so the result is null only when both are missing.
        return btn1 == null ? btn2 : btn1;
    }

    public String getBtn1Text() {
        // Null when btn1 is absent; otherwise btn1's text, which may itself be null.
        return btn1 != null ? btn1.text : null;
    }

    public String getBtn2Text() {
        return btn2 != null ? btn2.text : null;
    }

    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
