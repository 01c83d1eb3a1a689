package ch.blick.news.news.article.share.blu.provider

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.news.article.share.ArticleShareSource
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isPremium

/**
 * Helps building the article sharing message.
 */
class ArticleShareMessageProvider(
    private val articleShareUrlProvider: ArticleShareUrlProvider,
    private val resourcesProvider: ResourcesProvider,
) {
    private val giftPrefix: String
        get() = resourcesProvider.getString(R.string.share_gift_prefix) ?: ""

    private fun buildShareUrl(applicationPackageName: String, shareSource: ArticleShareSource, shareUrl: String): String =
        articleShareUrlProvider.buildShareUrl(applicationPackageName, shareSource, shareUrl)

    /**
     * A missing resource yields an empty string rather than null.
     */
    private fun getResourceString(@StringRes resId: Int): String = resourcesProvider.getString(resId) ?: ""

    /**
     * Builds the sharing message, including its title and URL.
     */
    fun buildShareMessage(
        applicationPackageName: String,
        metadata: Metadata?,
        shareSource: ArticleShareSource,
        shareUrl: String,
    ): String {
        return formatMessage(
            articleUrlWithUtmParameters = buildShareUrl(applicationPackageName, shareSource, shareUrl),
            catchword = metadata?.catchword,
            isArticleGiftLinkSharing = isPelneTo(shareSource),
            title = getShareTitle(metadata),
        )
    }

    /**
     * Puts the optional gift prefix, [catchword] and [title] on their own lines, followed by an empty line
     * and the URL.
     */
    @VisibleForTesting
    fun formatMessage(
        articleUrlWithUtmParameters: String,
        catchword: String?,
        isArticleGiftLinkSharing: Boolean,
        title: String?,
    ): String = buildString {
        if (isArticleGiftLinkSharing) {
            append(giftPrefix)
            appendLine()
        }
        // Only null is skipped; an empty catchword still adds an empty line.
        if (catchword != null) {
            append(catchword)
            appendLine()
        }
        if (title != null) {
            append(title)
            appendLine()
        }
        // The empty line always comes before the URL, even with no text lines; e.g. catchword
        // "Sport", title "Goal" and URL u give "Sport\nGoal\n\nu".
        appendLine()
        append(articleUrlWithUtmParameters)
    }

    /**
     * Gets a share-ready title, or null if there is no non-blank title.
     * Premium articles get a suffix appended to the title.
     */
    @VisibleForTesting
    fun getShareTitle(metadata: Metadata?): String? =
        metadata?.run {
            // Blank titles become null, so formatMessage drops the title line. Premium titles get
            // the suffix after one space, e.g. "Goal" becomes "Goal <suffix>".
            title?.takeIf { it.isNotBlank() }
                ?.let { title ->
                    if (isPremium()) {
                        val premiumSuffix = getResourceString(R.string.share_premium_suffix)
                        "$title $premiumSuffix"
                    } else {
                        title
                    }
                }
        }

    @VisibleForTesting
    fun isPelneTo(shareSource: ArticleShareSource): Boolean = shareSource == ArticleShareSource.GIFT_SHARING
}
