/*
 * Holds a message's type, optional image URL and body, read from JSON with Gson names;
 * shouldDisplay decides whether it is shown, and copyFrom and toJSON move its data between
 * instances or into JSON.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quaretix.constant.RemoteMessageType;
import com.quaretix.utils.GsonUtils;

public class InterruptionMessage extends BaseObject {
    /**
     * This initial value stays whenever nothing assigns the field afterwards.
     */
    @SerializedName("message_type") public String messageType = "default";
    @SerializedName("image_url") public String imageUrl;
    public String body;

    /**
     * Image message types are shown only when imageUrl is non-empty; every other type is always
     * shown.
     */
    public boolean shouldDisplay() {
        if (isKnownMessageType()) {
            return hasImage();
        } else {
            return true;
        }
    }

    public boolean hasImage() {
        return !TextUtils.isEmpty(this.imageUrl);
    }

    /**
     * imageUrl must be non-null, so call hasImage first; the prefix match is case-sensitive.
     */
    public boolean hasHttpImageUrl() {
        return this.imageUrl.startsWith("http://") || this.imageUrl.startsWith("https://");
    }

    public boolean isKnownMessageType() {
        return RemoteMessageType.isImage(this.messageType);
    }

    public void copyFrom(InterruptionMessage interruptionMessage) {
        this.messageType = interruptionMessage.messageType;
        this.imageUrl = interruptionMessage.imageUrl;
        this.body = interruptionMessage.body;
    }

    @Override public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
