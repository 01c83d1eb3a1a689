package ch.blick.news.news.article.share.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.news.article.share.ArticleShareSource

/**
 * Helps building the URL to include in the sharing message.
 */
class ArticleShareUrlProvider(
    private val articleUtmParametersProvider: ArticleUtmParametersProvider,
) {
    /**
     * Adds the given [utmParametersMap] into the [articleUrl].
     */
    @VisibleForTesting
    fun appendUtmParameters(articleUrl: String, utmParametersMap: Map<String, String>): String {
        // A URL that cannot be parsed yields an empty string. Entries reach the builder in the
        // map's iteration order.
        return articleUrl.toHttpUrlBuilderOrNull()
            ?.apply {
                utmParametersMap.forEach { (key, value) ->
                    addQueryParameter(key, value)
                }
            }
            ?.build()
            ?.toString() ?: ""
    }

    /**
     * Add UTM parameters into the [shareUrl] for the given [shareSource].
     */
    fun buildShareUrl(applicationPackageName: String, shareSource: ArticleShareSource, shareUrl: String): String {
        // Exhaustive over the enum, so a new share source will not compile until it gets its
        // parameters here.
        val utmParameters = when (shareSource) {
            ArticleShareSource.ARTICLE_SHARING -> articleUtmParametersProvider.getShareUtmParameters(applicationPackageName)
            ArticleShareSource.GIFT_SHARING -> articleUtmParametersProvider.getGiftUtmParameters()
        }
        return appendUtmParameters(shareUrl, utmParameters)
    }
}
