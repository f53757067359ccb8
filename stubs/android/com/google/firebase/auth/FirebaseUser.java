// Stand-in for Firebase Auth's FirebaseUser, because firebase-auth is not served by any registry
// reachable here (and it is a sign-in service with no server to reach).
package com.google.firebase.auth;

/** The signed-in user. */
public class FirebaseUser {
    FirebaseUser() {
    }
}
