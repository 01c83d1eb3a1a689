package ch.obmerel.news.image.config

import ch.blick.news.base.configuration.BackendUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Base URL of the image service. */
object EnvironmentConfiguration {

    /**
     * toHttpUrl throws IllegalArgumentException on an invalid URL the first time this object is
     * accessed.
     */
    val baseUrl: HttpUrl = BackendUrl.of("https://img.newsportal.example/", "img").toHttpUrl()
}
