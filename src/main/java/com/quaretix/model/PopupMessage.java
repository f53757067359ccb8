/*
 * Gson-mapped description of a remote popup: its text, image, button settings and display limits.
 * The field initialisers supply defaults when the JSON leaves those keys out: the button is shown,
 * its type is "action", and the session resets on "restart". The helper methods wrap the type
 * checks and button parsing. replacePlaceholders fills the user's names into the text, changing
 * this object in place.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quaretix.constant.RemoteMessageType;

import java.io.Serializable;

public class PopupMessage implements Serializable {
    public boolean display;
    public String header;
    public String title;
    @SerializedName("image_url")
    public String imageUrl;
    public String body;
    @SerializedName("button_display")
    public boolean buttonDisplay = true;
    public String button;
    @SerializedName("button_action")
    public Object buttonAction;
    @SerializedName("button_type")
    public String buttonType = "action";
    public String footer;
    @SerializedName("close_button_display")
    public boolean closeButtonDisplay;
    @SerializedName("reset_session_when")
    public String resetSessionWhen = "restart";
    @SerializedName("message_id")
    public String messageId;
    @SerializedName("message_type")
    public String messageType;
    /**
     * Per-session cap that PopupMessageObject.canDisplay and PopupMessageStored.canDisplaySession
     * compare against; 0 means the popup is refused on those paths.
     */
    @SerializedName("max_number_in_session")
    public int maxNumberInSession;
    @SerializedName("max_number_in_all_sessions")
    public int maxNumberInAllSessions;

    public boolean hasImageUrl() {
        return !TextUtils.isEmpty(imageUrl);
    }

    public ButtonAction getButtonAction() {
        return ButtonAction.fromData(buttonAction, buttonType);
    }

    public boolean isSpecialType() {
        return RemoteMessageType.isImage(messageType);
    }

    public boolean isOtherType() {
        return RemoteMessageType.isTextIcon(messageType);
    }

    /**
     * Rewrites title and body in place, so a second call finds no tokens left. Null or empty names
     * become "" and remove the token rather than leave it, so "Hi {first_name}" with a null name
     * becomes "Hi ".
     */
    public void replacePlaceholders(String firstName, String playerName) {
        if (TextUtils.isEmpty(firstName)) firstName = "";
        if (TextUtils.isEmpty(playerName)) playerName = "";

        if (!TextUtils.isEmpty(title)) {
            title = title.replace("{first_name}", firstName);
            title = title.replace("{player_name}", playerName);
        }
        if (!TextUtils.isEmpty(body)) {
            body = body.replace("{first_name}", firstName);
            body = body.replace("{player_name}", playerName);
        }
    }
}
