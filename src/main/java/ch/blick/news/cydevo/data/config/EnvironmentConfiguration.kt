/*
 * Holds the search backend base URL, built by BackendUrl.of and converted to an OkHttp HttpUrl.
 */
package ch.blick.news.cydevo.data.config

import ch.blick.news.base.configuration.BackendUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object EnvironmentConfiguration {
    val baseUrl: HttpUrl = BackendUrl.of("https://search.ws.news.example/", "search").toHttpUrl()
}
