// Stand-in for Firebase In-App Messaging's InAppMessage, because firebase-inappmessaging is not
// served by any registry reachable here. No campaign service is reachable either, so no message is
// ever triggered.
package com.google.firebase.inappmessaging.model;

/** A message's texts, its button and the action the button opens. */
public class InAppMessage {
    private final Text title;
    private final Text body;
    private final Button actionButton;
    private final Action action;

    public InAppMessage(Text title, Text body, Button actionButton, Action action) {
        this.title = title;
        this.body = body;
        this.actionButton = actionButton;
        this.action = action;
    }

    public Text getTitle() {
        return title;
    }

    public Text getBody() {
        return body;
    }

    public Button getActionButton() {
        return actionButton;
    }

    public Action getAction() {
        return action;
    }
}
