/*
 * Builds absolute page URLs by joining the configured base URL with a normalized path.
 * getBlickPageHttpUrl parses the string from getBlickPageUrl with OkHttp's toHttpUrl, which throws
 * if the result is not a valid http or https URL.
 */
package ch.blick.news.news.domain.provider

import ch.blick.news.base.blu.normalizer.PathNormalizer
import ch.blick.news.news.domain.config.NewsDomainConfiguration
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class UrlProvider(private val pathNormalizer: PathNormalizer) {
    fun getBlickPageHttpUrl(path: String): HttpUrl = getBlickPageUrl(path = path).toHttpUrl()

    @Deprecated(
        message = "Should use a version that returns HttpUrl.",
        replaceWith = ReplaceWith("getBlickPageHttpUrl(path = path)")
    )
    fun getBlickPageUrl(path: String): String {
        val cleanPath = pathNormalizer.normalizePath(path).removePrefix("/")
        // Return type should be HttpUrl.
        return "${NewsDomainConfiguration.Url.baseUrl}".removeSuffix("/") + "/$cleanPath"
    }
}
