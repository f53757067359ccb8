// Stand-in for Firebase In-App Messaging's Action, because firebase-inappmessaging is not served by
// any registry reachable here. No campaign service is reachable either, so no message is ever
// triggered.
package com.google.firebase.inappmessaging.model;

public class Action {
    private final String actionUrl;

    public Action(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
