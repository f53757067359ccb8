// Stand-in for Firebase In-App Messaging's Button, because firebase-inappmessaging is not served by
// any registry reachable here. No campaign service is reachable either, so no message is ever
// triggered.
package com.google.firebase.inappmessaging.model;

public class Button {
    private final Text text;

    public Button(Text text) {
        this.text = text;
    }

    public Text getText() {
        return text;
    }
}
