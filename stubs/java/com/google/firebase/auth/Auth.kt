/* Stand-in for Firebase Auth's Kotlin extension: Firebase.auth is the one FirebaseAuth. */
package com.google.firebase.auth

import com.google.firebase.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
