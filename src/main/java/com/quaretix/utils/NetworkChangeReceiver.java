/*
 * Broadcast receiver that turns connectivity broadcasts into a NetworkEvent on the app event bus,
 * but only when the network state differs from the one seen last.
 */
package com.quaretix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.quaretix.eventbus.NetworkEvent;
import com.quaretix.provider.EventBusProvider;

import app.util.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Static, so every receiver instance shares the last seen state. Starting at UNKNOWN makes the
     * first real state count as a change: UNKNOWN to CONNECTED posts an event, and a second
     * CONNECTED then returns early.
     */
    private static NetworkInfo.State previousNetworkState = NetworkInfo.State.UNKNOWN;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if ((context == null) || (intent == null)) {
            return;
        }

        NetworkInfo.State currentNetworkState = NetworkUtils.getNetworkState(context);

        if ((previousNetworkState == null) && (currentNetworkState == null)) {
            ALog.debugObject(this, "onReceive() but both cur&prev NetworkState are NULL");
            return;
        }

        if (previousNetworkState == currentNetworkState) {
            ALog.debugObject(this, "onReceive() but both cur&prev NetworkState are equal (" + previousNetworkState + ": no change");
            return;
        }

        String msgToTrace = "onReceive() prevNetwork=" + previousNetworkState + " @curNetwork=" + currentNetworkState;

        // Stored before posting so that a repeat broadcast of the same state is ignored. The
        // posted flag comes from a separate isConnected check, not from the state itself.
        previousNetworkState = currentNetworkState;

        boolean isConnected = NetworkUtils.isConnected(context);

        ALog.debugObject(this, msgToTrace + ": send EventBus.NetworkEvent(" + isConnected + ")");

        EventBusProvider.INSTANCE.post(new NetworkEvent(isConnected));
    }
}
