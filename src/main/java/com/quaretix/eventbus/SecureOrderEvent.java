/*
 * Stores a Firebase DataSnapshot's value as a string-keyed map when built; a value that is not a
 * HashMap throws ClassCastException there.
 */
package com.quaretix.eventbus;

import com.google.firebase.database.DataSnapshot;

import java.util.HashMap;

public class SecureOrderEvent extends BaseEvent {
    public HashMap<String, Object> dataSnapshot;

    public SecureOrderEvent(int action, DataSnapshot dataSnapshot) {
        super(action);
        this.dataSnapshot = (HashMap<String, Object>) dataSnapshot.getValue();
    }
}
