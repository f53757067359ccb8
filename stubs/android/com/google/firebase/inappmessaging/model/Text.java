// Stand-in for Firebase In-App Messaging's Text, because firebase-inappmessaging is not served by
// any registry reachable here. No campaign service is reachable either, so no message is ever
// triggered.
package com.google.firebase.inappmessaging.model;

public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
