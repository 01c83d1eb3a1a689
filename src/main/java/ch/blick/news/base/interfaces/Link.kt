/*
 * Wraps a link target as one of three sealed cases: an Android Uri, an OkHttp HttpUrl or a plain
 * path string. Callers can branch on the case, and each case's toString gives back the wrapped
 * text.
 */
package ch.blick.news.base.interfaces

import ch.blick.news.base.extensions.isPublisherHost

sealed interface Link {

    companion object

    data class Uri(
        val uri: android.net.Uri
    ) : Link {
        override fun toString() = uri.toString()
    }

    data class HttpUrl(
        val httpUrl: okhttp3.HttpUrl
    ) : Link {
        /**
         * Delegates to the isPublisherHost extension on the wrapped HttpUrl.
         */
        val isBlickHostUrl: Boolean
            get() = httpUrl.isPublisherHost()

        val isNotBlickHostUrl: Boolean
            get() = !isBlickHostUrl

        /**
         * A link marked for outside the app by the "bli_external" query parameter (its presence
         * counts, as in HttpUrlChecker.isExternalUrl).
         */
        val isExternal: Boolean
            get() = "bli_external" in httpUrl.queryParameterNames

        val isFmtDrawer: Boolean
            get() = httpUrl.fragment == "fmtdrawer"

        override fun toString() = httpUrl.toString()
    }

    data class Path(
        val path: String
    ) : Link {

        /**
         * Matches a literal suffix on the raw path, whereas HttpUrl compares its parsed fragment.
         */
        val isFmtDrawer: Boolean
            get() = path.endsWith("#fmtdrawer")

        override fun toString() = path
    }
}
