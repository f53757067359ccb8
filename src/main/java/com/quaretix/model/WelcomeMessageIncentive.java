/*
 * Adds notification-off variants of the body and buttons to a welcome message. mergeIncentiveFrom
 * overlays the non-null fields of another incentive message onto this one. It also fills the name
 * placeholders in the title, the body and the notification-off body.
 */
package com.quaretix.model;

public class WelcomeMessageIncentive extends WelcomeMessage {
    public String body_when_notification_off;
    public String button_yes_when_notification_off;
    public String button_no_when_notification_off;

    public void mergeIncentiveFrom(WelcomeMessageIncentive msg, String playerName, String firstName) {
        // Unlike mergeFrom, this never copies delay, so the message keeps its own value; the
        // placeholder values must be non-null whenever a text they apply to is present.
        if (msg.title != null) this.title = msg.title.replace("{player_name}", playerName).replace("{first_name}", firstName);
        if (msg.body != null) this.body = msg.body.replace("{player_name}", playerName).replace("{first_name}", firstName);
        if (msg.footer != null) this.footer = msg.footer;
        if (msg.button != null) this.button = msg.button;
        if (msg.body_when_notification_off != null) this.body_when_notification_off = msg.body_when_notification_off.replace("{player_name}", playerName).replace("{first_name}", firstName);
        if (msg.button_yes_when_notification_off != null) this.button_yes_when_notification_off = msg.button_yes_when_notification_off;
        if (msg.button_no_when_notification_off != null) this.button_no_when_notification_off = msg.button_no_when_notification_off;
        if (msg.messageType != null) this.messageType = msg.messageType;
        if (msg.usersAudience != null) this.usersAudience = msg.usersAudience;
        if (msg.image != null) this.image = msg.image;
    }
}
