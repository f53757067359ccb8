// Stand-in for Firebase Realtime Database's ChildEventListener, because firebase-database is not
// served by any registry reachable here. A client of the backend stand-in's /rtdb/ tree (see Repo).
package com.google.firebase.database;

/** previousChildName is the key of the child just before, in the query's order, or null. */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
