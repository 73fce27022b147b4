/* Stand-in for Firebase Analytics' Kotlin extensions: Firebase.analytics and logEvent { param() }. */
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}

class ParametersBuilder {
    val bundle = Bundle()

    /**
     * Strings only; Firebase's also takes Long, Double, Bundle.
     */
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
