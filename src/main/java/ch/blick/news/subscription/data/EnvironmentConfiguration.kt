/*
 * Holds the subscription backend's base URL, parsed into an OkHttp `HttpUrl` at class load.
 */
package ch.blick.news.subscription.data

import ch.blick.news.base.configuration.BackendUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal val baseUrl: HttpUrl = BackendUrl.of("https://subs.news.example/api/v1/", "subs").toHttpUrl()
