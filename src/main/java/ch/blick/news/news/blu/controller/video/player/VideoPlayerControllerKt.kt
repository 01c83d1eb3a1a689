package ch.blick.news.news.blu.controller.video.player

import androidx.annotation.VisibleForTesting

import ch.blick.news.widgets.domain.entity.ArticleLeadBlock
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalViewModel

// Returns the teaser after the current one, or the first teaser when none is current or the current one is last.
@VisibleForTesting
internal fun List<WidgetViewModel>.findNextPlaylistTeaser(): TeaserStandardHorizontalViewModel? {
    val teasers = filterPlaylistTeasers()
    val currentTeaserIndex = teasers.indexOfFirst { it.model.isActive }
    // The range 0 until lastIndex leaves out the last teaser. A last or missing current (-1) wraps
    // to the first: with 3 teasers, current 2 gives teaser 0. No teasers gives null.
    return if (currentTeaserIndex in (0 until teasers.lastIndex)) {
        teasers[currentTeaserIndex + 1]
    } else {
        teasers.firstOrNull()
    }
}

@VisibleForTesting
internal fun List<WidgetViewModel>.filterPlaylistTeasers(): List<TeaserStandardHorizontalViewModel> =
    filterIsInstance<TeaserStandardHorizontalViewModel>().filter {
        // Only horizontal teasers whose block is a PLAYLIST lead block count.
        it.block.let { block ->
            block is ArticleLeadBlock && block.type == ArticleLeadBlock.Type.PLAYLIST
        }
    }
