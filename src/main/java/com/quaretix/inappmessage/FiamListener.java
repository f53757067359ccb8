package com.quaretix.inappmessage;

import androidx.annotation.Keep;

/**
 * A listener which is registered with {@link FirebaseInAppMessagingDisplay} to track
 * user interactions with in-app messages.
 *
 */
@Keep
public interface FiamListener {

    /** Called when a message is about to be displayed on the screen */
    public void onFiamTrigger();

    /** Called after an in-app message is dismissed */
    public void onFiamDismiss();

    /** Called when an in-app message is clicked */
    public void onFiamClick();
}
