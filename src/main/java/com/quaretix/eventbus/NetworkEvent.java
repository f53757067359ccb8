package com.quaretix.eventbus;

/*
Provides information about the network state
 */
public class NetworkEvent {

    /**
     * Not a BaseEvent, so it has no action code; the state is fixed at construction.
     */
    private final boolean mIsConnected;

    public NetworkEvent(boolean isConnected) {
        mIsConnected = isConnected;
    }

    public boolean isConnected() {
        return mIsConnected;
    }
}
