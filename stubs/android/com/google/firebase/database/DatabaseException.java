// Stand-in for Firebase Realtime Database's DatabaseException, because firebase-database is not
// served by any registry reachable here. A client of the backend stand-in's /rtdb/ tree (see Repo).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
