/*
 * Holds the title, message and yes and no button texts for a duplicate prompt, serialized to JSON
 * with snake_case keys for the buttons.
 */
package com.quaretix.model;

import com.google.gson.annotations.SerializedName;
import com.quaretix.utils.GsonUtils;

public class DuplicateObject extends BaseObject {
    public String title;
    public String message;
    @SerializedName("button_yes")
    public String buttonYes;
    @SerializedName("button_no")
    public String buttonNo;

    public DuplicateObject(String title, String message, String buttonYes, String buttonNo) {
        this.title = title;
        this.message = message;
        this.buttonYes = buttonYes;
        this.buttonNo = buttonNo;
    }

    /**
     * A null field in the argument leaves the current value unchanged, so a partial object
     * overrides only the texts it sets; a null argument throws NullPointerException.
     */
    public void merge(DuplicateObject object) {
        if(object.title != null) this.title = object.title;
        if(object.message != null) this.message = object.message;
        if(object.buttonYes != null) this.buttonYes = object.buttonYes;
        if(object.buttonNo != null) this.buttonNo = object.buttonNo;
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
