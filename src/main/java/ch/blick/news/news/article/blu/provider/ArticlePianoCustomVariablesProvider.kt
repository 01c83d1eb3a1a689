package ch.blick.news.news.article.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.domain.entity.page.Metadata

/**
 * Provides **custom variables** for the Piano config:
 * ```
 *   contentOrigin: <value>
 *   isGifted: <value>
 * ```
 */
class ArticlePianoCustomVariablesProvider {

    companion object {
        object Default
    }

    /**
     * Both keys are always present, and each value is a one-element list of strings.
     */
    fun buildCustomVariables(
        isGifted: Boolean,
        articleMetadata: Metadata?
    ): Map<String, List<String>> {
        // A missing or blank content origin becomes "blick".
        val contentOrigin = resolveContentOrigin(articleMetadata)

        // The flag is sent as the literal string "true" or "false".
        val isGiftedStr = (if (isGifted) "true" else "false")

        // Every value is passed as a list of strings.
        return mapOf(
            "contentOrigin" to listOf(
                contentOrigin
            ),
            "isGifted" to listOf(
                isGiftedStr
            )
        )
    }

    // Falls back to "blick" when the metadata has no content origin.
    @VisibleForTesting
    fun resolveContentOrigin(articleMetadata: Metadata?): String = when (val third_level_domain = articleMetadata?.contentOrigin?.takeIf { it.isNotBlank() } ?: "blick") {
        else -> third_level_domain
    }
}
