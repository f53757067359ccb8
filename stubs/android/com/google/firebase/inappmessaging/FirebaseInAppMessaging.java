// Stand-in for Firebase In-App Messaging's FirebaseInAppMessaging, because firebase-inappmessaging
// is not served by any registry reachable here. No campaign service is reachable either, so no
// message is ever triggered.
package com.google.firebase.inappmessaging;

/** Hands triggered messages to the display component set on it. */
public class FirebaseInAppMessaging {
    private FirebaseInAppMessagingDisplay displayComponent;

    FirebaseInAppMessaging() {
    }

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay displayComponent) {
        this.displayComponent = displayComponent;
    }

    public void clearDisplayListener() {
        displayComponent = null;
    }

    /** Messages are never suppressed here. */
    public boolean areMessagesSuppressed() {
        return false;
    }
}
