// Stand-in for Firebase Realtime Database's DatabaseException, because firebase-database is not
// served by any registry reachable here. An in-memory tree: what the app writes, its listeners see.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
