/*
 * Builds ContentMetadata for an article page view from its id and URL string, and returns null
 * when the URL string cannot be parsed.
 */
package ch.blick.news.tracking.kropka.factory

import androidx.annotation.VisibleForTesting
import com.ringpublishing.tracking.data.ContentMetadata
import java.net.MalformedURLException
import java.net.URL
import timber.log.Timber

class ContentMetadataFactory {
    fun createMetadata(articleId: String, articleUrl: String): ContentMetadata? = articleUrl.parseUrl()
        ?.let {
            buildMetadata(articleId, it)
        }

    /**
     * Appends a fixed suffix, so "4711" becomes "4711_blick_ch"; this becomes publicationId, while
     * contentId keeps the bare id.
     */
    @VisibleForTesting
    fun buildContentId(articleId: String) = "${articleId}_blick_ch"

    /**
     * sourceSystemName and contentWasPaidFor are the same for every article.
     */
    private fun buildMetadata(articleId: String, articleUrl: URL): ContentMetadata =
        ContentMetadata(
            publicationId = buildContentId(articleId),
            publicationUrl = articleUrl,
            sourceSystemName = "cue",
            contentWasPaidFor = false,
            contentId = articleId
        )

    /**
     * Any string that URL rejects, such as one with no scheme, is logged and turned into null.
     */
    private fun String.parseUrl(): URL? {
        return try {
            URL(this)
        } catch (exception: MalformedURLException) {
            Timber.e(exception)
            null
        }
    }
}
