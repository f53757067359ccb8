// Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingRegistrar, because firebase-
// inappmessaging is not served by any registry reachable here. No campaign service is reachable
// either, so no message is ever triggered.
package com.google.firebase.inappmessaging;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Registers FirebaseInAppMessaging as a Firebase component, for the display's registrar. */
public class FirebaseInAppMessagingRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInAppMessaging.class)
                .factory(container -> new FirebaseInAppMessaging())
                .build());
    }
}
