/*
 * Exposes the sport and API proxy base URLs as OkHttp HttpUrl values, each built from a default
 * address and a name through BackendUrl.of.
 */
package ch.blick.news.sport.data.config

import ch.blick.news.base.configuration.BackendUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object EnvironmentConfiguration {
    /**
     * toHttpUrl throws IllegalArgumentException for a malformed URL, and this runs when the object
     * is first initialized.
     */
    val sportUrl: HttpUrl = BackendUrl.of("https://sport.news.example/", "sport").toHttpUrl()
    val apiProxyUrl: HttpUrl = BackendUrl.of("https://api-proxy.news.example/", "api-proxy").toHttpUrl()
}
