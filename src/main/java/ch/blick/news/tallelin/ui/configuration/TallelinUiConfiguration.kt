/*
 * Points to the tallelin terms page, built by appending its path to the shared news base URL.
 */
package ch.blick.news.tallelin.ui.configuration

import ch.blick.news.news.domain.config.NewsDomainConfiguration

import okhttp3.HttpUrl

data object TallelinUiConfiguration {
    /**
     * The segment is added already encoded, and each slash in it starts a new path segment.
     */
    val url: HttpUrl = NewsDomainConfiguration.Url.baseUrl.newBuilder().addEncodedPathSegments("services/tallelin-agb-id15207315.html").build()
}
