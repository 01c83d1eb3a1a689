/*
 * Checks whether a page opens with an immersive TOI teaser, which a page needs before it counts as
 * a TOI teaser page.
 */
package ch.blick.news.news.extensions

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.page.Page
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel

@VisibleForTesting
fun Page.startsWithToiTeaser(): Boolean {
    if (widgetModels.isEmpty()) {
        return false
    }
    val firstWidget = widgetModels[0]
    return when (firstWidget) {
        is TeaserToiModel -> firstWidget.isImmersive
        else -> false
    }
}

/**
 * Both must hold: the metadata's hasImmersiveHero flag, and a first widget that is an immersive
 * TeaserToiModel; an empty widget list gives false.
 */
fun Page.isToiTeaserPage(): Boolean {
    return metadata.hasImmersiveHero && startsWithToiTeaser()
}
