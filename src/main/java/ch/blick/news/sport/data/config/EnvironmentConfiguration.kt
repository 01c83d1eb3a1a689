package ch.blick.news.sport.data.config

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object EnvironmentConfiguration {
    /**
     * toHttpUrl throws on a malformed string, so this object fails when first used. Keep the
     * trailing slash so relative paths resolve beneath the base.
     */
    val sportUrl: HttpUrl = "https://sport.news.example/".toHttpUrl()
    val apiProxyUrl: HttpUrl = "https://api-proxy.news.example/".toHttpUrl()
}
