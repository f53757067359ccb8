// Stand-in for Firebase Realtime Database's DatabaseError, because firebase-database is not served
// by any registry reachable here. An in-memory tree: what the app writes, its listeners see.
package com.google.firebase.database;

/** Why a listener was cancelled. The in-memory tree never cancels one. */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
