package ch.obmerel.news.image.config

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Base URL of the image service. */
object EnvironmentConfiguration {

    /**
     * toHttpUrl throws IllegalArgumentException on an invalid URL the first time this object is
     * accessed.
     */
    val baseUrl: HttpUrl = "https://img.newsportal.example/".toHttpUrl()
}
