/*
 * Builds the HLS manifest URL for a video by appending a manifests segment and an id-based file
 * name to a fixed backend base URL.
 */
package ch.blick.news.cydevo.ui.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.configuration.BackendUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class CydeVoVideoUrlProvider {
    /**
     * For video id abc the path gains /manifests/abc.m3u8; addPathSegment percent-encodes
     * characters such as a slash, so the id stays a single segment.
     */
    fun buildManifestUrl(videoId: String) : HttpUrl {
        return baseUrl
            .newBuilder()
            .addPathSegment("manifests")
            .addPathSegment(buildManifestFileName(videoId))
            .build()
    }

    @VisibleForTesting
    fun buildManifestFileName(videoId: String) = "${videoId}.m3u8"

    companion object {
        /**
         * Parsed once, when the class is first initialized; toHttpUrl throws if the resolved
         * string is not a valid URL, so a bad value fails at that point.
         */
        private val baseUrl = BackendUrl.of("https://cdn.jwplayer.com", "jw").toHttpUrl()
    }
}
