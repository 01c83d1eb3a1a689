/*
 * Publishes the news domain settings: an enabled flag that is always true, and a base URL.
 */
package ch.blick.news.news.domain.config

import okhttp3.HttpUrl

public data object NewsDomainConfiguration {

    internal object Url {

        /**
         * The custom getter reads LanguageAndEnvironmentConfiguration on each access and keeps no
         * field of its own.
         */
        val baseUrl: HttpUrl
            get() = LanguageAndEnvironmentConfiguration.baseUrl
    }

    val isEnabled = true
}
