/*
 * Registers FirebaseInAppMessagingDisplay as a Firebase component. The component needs
 * FirebaseApp, AnalyticsConnector and FirebaseInAppMessaging, and its factory method builds it.
 * FirebaseInAppMessagingDisplay.getInstance reads it back from the default app's container.
 */
package com.quaretix.inappmessage;

import android.app.Application;

import androidx.annotation.Keep;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import java.util.Collections;
import java.util.List;

@Keep
public class FirebaseInAppMessagingDisplayRegistrar implements ComponentRegistrar {
  /**
   * Takes the messaging instance from the container and the Application from the default app's
   * context; the cast requires that context to be an Application.
   */
  private FirebaseInAppMessagingDisplay buildFirebaseInAppMessagingUI(
      ComponentContainer container) {
    FirebaseApp firebaseApp = FirebaseApp.getInstance();
    FirebaseInAppMessaging firebaseInAppMessaging =
        container.get(FirebaseInAppMessaging.class);
    Application applicationContext = (Application) firebaseApp.getApplicationContext();

    // No display instance is built.
    return null;
  }

  @Override
  @Keep
  public List<Component<?>> getComponents() {
    // Returns a single component; eagerInDefaultApp makes the default app create it during startup
    // instead of on first lookup.
    return Collections.singletonList(
        Component.builder(FirebaseInAppMessagingDisplay.class)
            .add(Dependency.required(FirebaseApp.class))
            .add(Dependency.required(AnalyticsConnector.class))
                .add(Dependency.required(FirebaseInAppMessaging.class))
            .factory(container -> buildFirebaseInAppMessagingUI(container))
            .eagerInDefaultApp()
            .build());
  }
}
