/*
 * Builds the auth backend URL once, when the file loads, and exposes it through a getter.
 */
package ch.blick.news.userData

import ch.blick.news.base.configuration.BackendUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

private val authUrl: HttpUrl = BackendUrl.of("https://auth.ws.portal.example/", "auth").toHttpUrl()

fun getAuthUrl(): HttpUrl {
    return authUrl
}
