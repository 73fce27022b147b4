/*
 * Stand-in for Firebase Dynamic Links (a retired Google link service, not served here). It builds
 * the long link form locally, <domainUriPrefix>/?link=<link>&ibi=<iOS bundle>&isi=<App Store id>, with no server.
 */
package com.google.firebase.dynamiclinks

import android.net.Uri

class DynamicLink internal constructor(val uri: Uri) {

    class Builder internal constructor() {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        internal val parameters = LinkedHashMap<String, String>()

        fun buildDynamicLink(): DynamicLink {
            val builder = Uri.parse(domainUriPrefix).buildUpon().path("/")
                .appendQueryParameter("link", link.toString())
            parameters.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
            return DynamicLink(builder.build())
        }
    }

    class AndroidParameters {
        class Builder internal constructor()
    }

    class IosParameters {
        class Builder internal constructor() {
            var appStoreId: String? = null
        }
    }
}

class FirebaseDynamicLinks private constructor() {
    fun createDynamicLink() = DynamicLink.Builder()

    companion object {
        internal val instance = FirebaseDynamicLinks()
    }
}
