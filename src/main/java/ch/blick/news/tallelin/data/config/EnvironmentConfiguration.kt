/*
 * Holds the upload endpoint as an HttpUrl, computed once when the object first initializes.
 */
package ch.blick.news.tallelin.data.config

import ch.blick.news.base.configuration.BackendUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object EnvironmentConfiguration {
    val uploadUrl: HttpUrl = BackendUrl.of("https://upload.ws.newsapp.example/", "upload").toHttpUrl()
}
