/*
 * Computes the gaps and insets for each RalraFenBlock item through four public entry points:
 * leadingFor gives the space before a block from its previous neighbour, spacingFor the space
 * after it from its next neighbour, and insetFor and trailingInsetFor the start and end insets.
 * Non-post kinds map to fixed resource dimensions that are read lazily on first use. The post
 * helpers forward the neighbours so the sticky provider can tell whether a post continues its
 * group.
 */
package ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen

import ch.blick.news.R
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.domain.entity.RalraFenBlock.Empty
import ch.blick.news.widgets.domain.entity.RalraFenBlock.End
import ch.blick.news.widgets.domain.entity.RalraFenBlock.LoadMore
import ch.blick.news.widgets.domain.entity.RalraFenBlock.Post
import ch.blick.news.widgets.domain.entity.RalraFenBlock.Top
import ch.blick.news.widgets.interfaces.WidgetViewModel

/**
 * Maps each RalraFenBlock kind to its spacing. A Post goes to the sticky or the regular post
 * provider, chosen by isSticky.
 */
class RalraFenSpacingProvider(
    private val postSpacingProvider: RalraFenPostSpacingProvider,
    private val stickyPostSpacingProvider: RalraFenStickyPostSpacingProvider,
    private val resourcesProvider: ResourcesProvider
) {
    private val innerValue: Int by lazy { resourcesProvider.getDimension(R.dimen.ralrafen_inner_spacing).orZero() }

    private val gapValue: Int by lazy { resourcesProvider.getDimension(R.dimen.margin_medium).orZero() }

    private val sideMarginValue: Int by lazy { resourcesProvider.getDimension(R.dimen.margin_large).orZero() }

    private val defaultInsetValue: Int by lazy { resourcesProvider.getDimension(R.dimen.widget_spacing_side).orZero() }

    /**
     * Equals twice the widget_spacing_side dimension, because defaultInsetSpacing returns
     * defaultInsetValue as well; only Empty blocks use it.
     */
    private val totalInset: Int
        get() = defaultInsetSpacing + defaultInsetValue

    /**
     * A sticky post gets baseSpacing after it, or baseSpacing plus the compact extra when the next
     * item is not the same post.
     */
    private fun spacingAfterFor(
        block: Post,
        nextViewModel: WidgetViewModel?
    ): Int {
        return if (block.isSticky) {
            stickyPostSpacingProvider.bottomSpacing(block, nextViewModel)
        } else {
            postSpacingProvider.getSpacingAfter(block, nextViewModel)
        }
    }

    /**
     * Sticky posts are inset by totalSpacing, which is twice widget_spacing_side. The drawer
     * widens its frame past the view by that dimension once, so the frame sits one side margin
     * inside the item bounds.
     */
    private fun leadingSpacingFor(block: Post): Int {
        return if (block.isSticky) {
            stickyPostSpacingProvider.totalSpacing
        } else {
            postSpacingProvider.getLeadingSpacing(block)
        }
    }

    private fun trailingSpacingFor(block: Post): Int {
        return if (block.isSticky) {
            stickyPostSpacingProvider.totalSpacing
        } else {
            postSpacingProvider.getTrailingSpacing(block)
        }
    }

    /**
     * For sticky posts only the first block of a group gets space above; later blocks sit flush
     * against the one before.
     */
    private fun firstSpacingFor(
        block: Post,
        previousViewModel: WidgetViewModel?
    ): Int {
        return if (block.isSticky) {
            stickyPostSpacingProvider.topSpacing(block, previousViewModel)
        } else {
            postSpacingProvider.getFirstSpacing()
        }
    }

    /**
     * The large side margin is added above a Top block only when it has no previous item.
     */
    private fun topSpacingFor(previousViewModel: WidgetViewModel?): Int {
        return if (previousViewModel == null) sideMarginValue else 0
    }

    val emptySpacing: Int
        get() = sideMarginValue

    val defaultInsetSpacing: Int
        get() = defaultInsetValue

    val gapSpacing: Int
        get() = gapValue

    fun spacingFor(
        block: RalraFenBlock,
        nextViewModel: WidgetViewModel?
    ): Int {
        return when (block) {
            is Top -> 0
            is Post -> spacingAfterFor(block, nextViewModel)
            is LoadMore -> innerValue
            is Empty -> emptySpacing
            is End -> innerValue
        }
    }

    fun insetFor(block: RalraFenBlock): Int {
        return when (block) {
            is Top -> 0
            is Post -> leadingSpacingFor(block)
            is LoadMore -> defaultInsetValue
            is Empty -> totalInset
            is End -> defaultInsetValue
        }
    }

    /**
     * LoadMore has no trailing inset, although its leading inset is defaultInsetValue.
     */
    fun trailingInsetFor(block: RalraFenBlock): Int {
        return when (block) {
            is Top -> 0
            is Post -> trailingSpacingFor(block)
            is LoadMore -> 0
            is Empty -> defaultInsetValue
            is End -> defaultInsetValue
        }
    }

    fun leadingFor(
        block: RalraFenBlock,
        previousViewModel: WidgetViewModel?
    ): Int {
        return when (block) {
            is Top -> topSpacingFor(previousViewModel = previousViewModel)
            is Post -> firstSpacingFor(block, previousViewModel)
            is LoadMore -> 0
            is Empty -> emptySpacing
            is End -> gapSpacing
        }
    }
}
