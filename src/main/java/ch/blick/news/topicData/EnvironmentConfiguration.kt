/*
 * Passes each backend address through BackendUrl.of and parses the result with OkHttp's toHttpUrl.
 */
package ch.blick.news.topicData

import ch.blick.news.base.configuration.BackendUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal val nemosyneUrl = BackendUrl.of("https://subscriptions.news.example/", "subscriptions").toHttpUrl()
internal val searchUrl = BackendUrl.of("https://search.news.example/", "search").toHttpUrl()
