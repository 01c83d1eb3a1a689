package ch.blick.news.news.data.config

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object EnvironmentConfiguration {

    /**
     * Parsed when the object is first accessed, so a malformed string throws there. The trailing
     * slash makes relative paths resolve under "versions/".
     */
    val versionsUrl: HttpUrl = "https://api.news.example/versions/".toHttpUrl()
}
