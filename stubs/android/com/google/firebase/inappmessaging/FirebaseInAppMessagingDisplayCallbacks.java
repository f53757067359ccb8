// Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingDisplayCallbacks, because
// firebase-inappmessaging is not served by any registry reachable here. No campaign service is
// reachable either, so no message is ever triggered.
package com.google.firebase.inappmessaging;

import com.google.android.gms.tasks.Task;

/** What the display reports back about a shown message. */
public interface FirebaseInAppMessagingDisplayCallbacks {
    enum InAppMessagingDismissType {
        UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE
    }

    Task<Void> messageDismissed(InAppMessagingDismissType dismissType);
}
