/*
 * Models a welcome message read from JSON, with an optional image, audience and delay. mergeFrom
 * overlays another message's non-null fields onto this one. It also fills the player-name and
 * first-name placeholders in the title and body.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WelcomeMessage implements Serializable {
    public String title;
    public String body;
    public String footer;
    public String button;

    @SerializedName("message_type")
    public String messageType;

    @SerializedName("users_audience")
    public String usersAudience;

    public Image image;
    public Integer delay;

    public boolean hasImageUrl() {
        return image != null && !TextUtils.isEmpty(image.url);
    }

    public boolean isForAllUsers() {
        return !TextUtils.isEmpty(usersAudience) && usersAudience.equals("all");
    }

    public String getImageButton() {
        // Returns empty text when there is no image, but the image's own button or url may still
        // be null.
        return image != null ? image.button : "";
    }

    public String getImageUrl() {
        return image != null ? image.url : "";
    }

    public boolean isImageType() {
        return !TextUtils.isEmpty(messageType) && messageType.equals("image");
    }

    public static class Image implements Serializable {
        public String button;
        public String url;
    }

    public void mergeFrom(WelcomeMessage msg, String playerName, String firstName) {
        // playerName and firstName must be non-null whenever msg has a title or body, because
        // String.replace rejects a null replacement; the image object is shared with msg rather
        // than copied.
        if (msg.title != null) this.title = msg.title.replace("{player_name}", playerName).replace("{first_name}", firstName);
        if (msg.body != null) this.body = msg.body.replace("{player_name}", playerName).replace("{first_name}", firstName);
        if (msg.footer != null) this.footer = msg.footer;
        if (msg.button != null) this.button = msg.button;
        if (msg.messageType != null) this.messageType = msg.messageType;
        if (msg.usersAudience != null) this.usersAudience = msg.usersAudience;
        if (msg.image != null) this.image = msg.image;
        if (msg.delay != null) this.delay = msg.delay;
    }
}
