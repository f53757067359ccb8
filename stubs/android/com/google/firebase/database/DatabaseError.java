// Stand-in for Firebase Realtime Database's DatabaseError, because firebase-database is not served
// by any registry reachable here. A client of the backend stand-in's /rtdb/ tree (see Repo).
package com.google.firebase.database;

/** Why a listener was cancelled. The stand-in never cancels one. */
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
