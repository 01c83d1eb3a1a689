/*
 * Decides how sticky post blocks group and space out: consecutive items whose Post blocks share a
 * postId form one group. position classifies a block from both neighbours, and topSpacing and
 * bottomSpacing give the space before and after it. The background drawer sizes its frame from the
 * same answers so the pieces join. Dimensions are read lazily on first access.
 */
package ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen

import androidx.annotation.VisibleForTesting

import ch.blick.news.R
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.domain.entity.RalraFenBlock.Post
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RalraFenStickyPostSpacingProvider(
    private val resourcesProvider: ResourcesProvider
) {
    private val extraSpacingValue: Int by lazy { resourcesProvider.getDimension(R.dimen.widget_spacing_compact).orZero() }

    private val baseSpacingValue: Int by lazy { resourcesProvider.getDimension(R.dimen.widget_spacing_regular).orZero() }

    private val sideMarginValue: Int by lazy { resourcesProvider.getDimension(R.dimen.widget_spacing_side).orZero() }

    fun position(
        block: Post,
        nextViewModel: WidgetViewModel?,
        previousViewModel: WidgetViewModel?
    ): RalraFenStickyPosition {
        // Group start is checked first, so a lone post that differs from both neighbours is FIRST
        // and gets the top-rounded frame with the icon tab.
        return when {
            differsFromPrevious(block, previousViewModel) -> RalraFenStickyPosition.FIRST
            differsFromNext(block, nextViewModel) -> RalraFenStickyPosition.LAST
            else -> RalraFenStickyPosition.MIDDLE
        }
    }

    fun topSpacing(
        block: Post,
        previousViewModel: WidgetViewModel?
    ): Int {
        val isFirst = differsFromPrevious(block, previousViewModel)
        return if (isFirst) baseSpacing else 0
    }

    val baseSpacing: Int
        get() = baseSpacingValue

    fun bottomSpacing(
        block: Post,
        nextViewModel: WidgetViewModel?
    ): Int {
        // Only a group's last block gets the compact extra on top of baseSpacing, e.g. 16 + 8 = 24
        // for those sizes.
        return if (differsFromNext(block, nextViewModel)) {
            baseSpacing + extraSpacingValue
        } else {
            baseSpacingValue
        }
    }

    val sideMargin: Int
        get() = sideMarginValue

    /** Total horizontal inset of a sticky post. */
    val totalSpacing: Int get() = sideMargin + sideMarginValue

    /** Returns `true` when the previous item is not a post with the same id as [block]. */
    @VisibleForTesting
    fun differsFromPrevious(block: Post, previousViewModel: WidgetViewModel?): Boolean {
        // A null or non-Post neighbour counts as a different post, so list edges and other block
        // types end a group.
        val previous = previousViewModel?.block as? Post
        return previous == null || block.postId != previous.postId
    }

    /** Returns `true` when the next item is not a post with the same id as [block]. */
    @VisibleForTesting
    fun differsFromNext(block: Post, nextViewModel: WidgetViewModel?): Boolean {
        val next = nextViewModel?.block as? Post
        return next == null || block.postId != next.postId
    }
}
