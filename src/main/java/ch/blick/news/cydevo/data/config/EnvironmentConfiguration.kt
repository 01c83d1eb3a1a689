package ch.blick.news.cydevo.data.config

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * toHttpUrl throws on a malformed string, so a bad value fails when this object first loads.
 */
object EnvironmentConfiguration {
    val baseUrl: HttpUrl = "https://search.ws.news.example/".toHttpUrl()
}
