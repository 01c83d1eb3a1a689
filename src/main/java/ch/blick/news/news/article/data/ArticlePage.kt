/*
 * Common surface of article pages: metadata, an optional inline model and gifting flags.
 */
package ch.blick.news.news.article.data

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.PianoInlineModel

sealed interface ArticlePage {
    val metadata: Metadata
    val pianoInlineModel: PianoInlineModel?
    val isGiftLinkSharingEnabled: Boolean
    /**
     * Mutable, so code holding a page can change its gifted state in place.
     */
    var isGifted: Boolean
}
