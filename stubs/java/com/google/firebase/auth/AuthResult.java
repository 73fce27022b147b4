/* Stand-in for Firebase Auth's AuthResult: the outcome of a sign-in. */
package com.google.firebase.auth;

public final class AuthResult {
    AuthResult() {
    }
}
