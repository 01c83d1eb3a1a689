/*
 * Holds the latest-page endpoint, built by BackendUrl.of and parsed once into an HttpUrl.
 */
package ch.blick.news.news.data.config

import ch.blick.news.base.configuration.BackendUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object LanguageAndEnvironmentConfiguration {

    val latestUrl: HttpUrl = BackendUrl.of("https://api.news.example/latest/", "latest").toHttpUrl()
}
