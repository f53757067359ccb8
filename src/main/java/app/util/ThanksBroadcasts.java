/*
 * Posts in-process broadcasts through LocalBroadcastManager, using the application context from
 * AndroidApp.instance. Both senders use the same action and differ only in the
 * SEND_THANKS_ACTION_KEY extra, so one receiver for that action can branch on the extra.
 */
package app.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaretix.AndroidApp;

public class ThanksBroadcasts {

    public static void sendLocalBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(AndroidApp.instance.getApplicationContext()).sendBroadcast(intent);
    }

    public static void sendDelayedThanksNotification(){
        Intent intent = new Intent("MIDO_EXTRAS_SEND_THANKS_RECEIVER");
        intent.putExtra("SEND_THANKS_ACTION_KEY", "DELAY_SHOW_NOTIFICATION_SEND_THANKS");
        sendLocalBroadcast(intent);
    }

    public static void sendStartThanks(){
        Intent intent = new Intent("MIDO_EXTRAS_SEND_THANKS_RECEIVER");
        intent.putExtra("SEND_THANKS_ACTION_KEY", "START_SEND_THANKS");
        sendLocalBroadcast(intent);
    }
}
