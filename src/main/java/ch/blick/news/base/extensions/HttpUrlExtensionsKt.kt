/*
 * Helpers on OkHttp's HttpUrl: normalizedUrl joins the encoded path with any non-blank query, for
 * example "/a/b?x=1". The others add a trailing slash, check one fixed host, or wrap the URL as a
 * Link.HttpUrl.
 */
package ch.blick.news.base.extensions

import ch.blick.news.base.interfaces.Link

import okhttp3.HttpUrl

val HttpUrl.normalizedUrl: String
    get() {
        val query = if (query.isNullOrBlank()) "" else "?${query}"
        return "${encodedPath}${query}"
    }

fun HttpUrl.withTrailingSlash(): HttpUrl =
    if (encodedPath.endsWith("/")) this else newBuilder().apply {
        addPathSegment("")
    }.build()

fun HttpUrl.isPublisherHost(): Boolean = host == "news.example"

fun HttpUrl.toLink(): Link.HttpUrl = Link.HttpUrl(this)
