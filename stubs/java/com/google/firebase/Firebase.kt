/*
 * Stand-in for Firebase's entry object (firebase-common KTX): the receiver of the auth, analytics
 * and dynamicLinks extensions, which lead to the stand-ins beside it.
 */
package com.google.firebase

object Firebase
