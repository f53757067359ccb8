/*
 * Gives each subclass instance a MidoNotificationReceivedHandler for its lifetime. The handler is
 * created after super.onCreate and is unregistered and cleared in onDestroy; the null check skips
 * the release if the handler was never created. The pause and resume overrides only call super.
 */
package com.quaretix;

import android.os.Bundle;

import com.quaretix.notification.MidoNotificationReceivedHandler;

public class BaseAuthenticateActivity extends BaseActivity {
    public MidoNotificationReceivedHandler midoNotificationReceivedHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        midoNotificationReceivedHandler = new MidoNotificationReceivedHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (midoNotificationReceivedHandler != null) {
            midoNotificationReceivedHandler.unregister();
            midoNotificationReceivedHandler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
