/* Stand-in for Firebase Dynamic Links' Kotlin extensions (see DynamicLink.kt). */
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.Firebase
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.instance

fun FirebaseDynamicLinks.dynamicLink(init: DynamicLink.Builder.() -> Unit): DynamicLink =
    createDynamicLink().apply(init).buildDynamicLink()

/**
 * Adds nothing; Firebase's long link would carry the app's package as apn.
 */
fun DynamicLink.Builder.androidParameters(init: DynamicLink.AndroidParameters.Builder.() -> Unit) {
    DynamicLink.AndroidParameters.Builder().init()
}

fun DynamicLink.Builder.iosParameters(bundleId: String, init: DynamicLink.IosParameters.Builder.() -> Unit) {
    parameters["ibi"] = bundleId
    DynamicLink.IosParameters.Builder().apply(init).appStoreId?.let { parameters["isi"] = it }
}
