/*
 * Holds the backend base URL, computed once when the object is first accessed.
 */
package ch.blick.news.news.domain.config

import ch.blick.news.base.configuration.BackendUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal object LanguageAndEnvironmentConfiguration {

    /**
     * toHttpUrl throws if the built string is not a valid HTTP URL, so object initialization
     * fails.
     */
    val baseUrl: HttpUrl = BackendUrl.of("https://www.news-portal.example/", "www").toHttpUrl()
}
