/*
 * Gathers both endpoints under Url, read from the two configuration objects on first access.
 */
package ch.blick.news.news.data.config

import okhttp3.HttpUrl

object NewsDataConfiguration {

    object Url {

        val latestUrl: HttpUrl = LanguageAndEnvironmentConfiguration.latestUrl

        val versionsUrl: HttpUrl = EnvironmentConfiguration.versionsUrl
    }
}
