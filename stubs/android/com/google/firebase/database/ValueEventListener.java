// Stand-in for Firebase Realtime Database's ValueEventListener, because firebase-database is not
// served by any registry reachable here. An in-memory tree: what the app writes, its listeners see.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
