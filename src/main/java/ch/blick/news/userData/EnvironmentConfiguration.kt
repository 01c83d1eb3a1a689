package ch.blick.news.userData

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Parsed once when the file is first loaded; toHttpUrl throws IllegalArgumentException if the
 * string is not a valid URL.
 */
private val authUrl: HttpUrl = "https://auth.ws.portal.example/".toHttpUrl()

fun getAuthUrl(): HttpUrl {
    return authUrl
}
