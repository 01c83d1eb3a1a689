package ch.blick.news.news.domain.config

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal object LanguageAndEnvironmentConfiguration {

    /**
     * toHttpUrl throws on a malformed string, failing this object's initialization.
     */
    val baseUrl: HttpUrl = "https://www.news-portal.example/".toHttpUrl()
}
