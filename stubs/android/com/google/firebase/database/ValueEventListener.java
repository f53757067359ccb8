// Stand-in for Firebase Realtime Database's ValueEventListener, because firebase-database is not
// served by any registry reachable here. A client of the backend stand-in's /rtdb/ tree (see Repo).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
