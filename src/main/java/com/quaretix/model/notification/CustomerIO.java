/*
 * Notification payload with display texts, icons, delivery identifiers and an optional container
 * of in-app buttons, read from and written to JSON through GsonUtils.
 */
package com.quaretix.model.notification;

import com.quaretix.utils.GsonUtils;

import java.io.Serializable;

public class CustomerIO implements Serializable {
    public String fullName;
    public String title;
    public String message;
    public String icon;
    public String subIcon;
    public String picture;
    public String type;
    public String cioDeliveryId;
    public String cioDeliveryToken;
    public String jsonString;

    /**
     * The field shares its type's name, so inside this class IABContainer in the getters below
     * refers to this field.
     */
    public IABContainer IABContainer;

    public CustomerIO() {

    }

    public static CustomerIO fromJson(String jsonString) {
        return GsonUtils.fromJson(jsonString, CustomerIO.class);
    }

    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }

    public boolean hasInAppButton() {
        // True when either btn1 or btn2 is set.
        return IABContainer != null && IABContainer.hasButtons();
    }

    public InAppButton getInAppButton() {
        // Returns btn1 only, and null if the container is missing or btn1 was not given.
        return IABContainer != null ? IABContainer.btn1 : null;
    }
}
