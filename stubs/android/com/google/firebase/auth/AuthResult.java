// Stand-in for Firebase Auth's AuthResult, because firebase-auth is not served by any registry
// reachable here (and it is a sign-in service with no server to reach).
package com.google.firebase.auth;

/** The outcome of a successful sign-in. */
public interface AuthResult {
}
