// Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingDisplay, because firebase-
// inappmessaging is not served by any registry reachable here. No campaign service is reachable
// either, so no message is ever triggered.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

/** Shows a triggered message. */
public interface FirebaseInAppMessagingDisplay {
    void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
