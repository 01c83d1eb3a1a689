/*
 * Supplies the distances used to place post decorations. The vertical gap after a post depends on
 * whether the next block shares its postId. The helpers classify neighbours as separated,
 * different or ad. All sizes are lazy dimension reads that fall back to 0.
 */
package ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.news.R
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RalraFenPostSpacingProvider(private val resourcesProvider: ResourcesProvider) {

    /**
     * Public because the drawer uses it directly to extend lines and fills next to blocks without
     * a background.
     */
    val bottomGap by lazy {
        resourcesProvider.getDimension(R.dimen.spacing_24).orZero()
    }

    private val differentAuthorSpacing by lazy {
        resourcesProvider.getDimension(R.dimen.spacing_32).orZero()
    }

    private val sameAuthorSpacing by lazy {
        resourcesProvider.getDimension(R.dimen.spacing_23).orZero()
    }

    private val sideMargin by lazy {
        resourcesProvider.getDimension(R.dimen.spacing_46).orZero()
    }

    /**
     * A different or missing next post gives differentAuthorSpacing, and the same postId gives
     * sameAuthorSpacing. The gap below a post therefore depends only on its successor.
     */
    fun getSpacingAfter(block: RalraFenBlock.Post, nextWidgetViewModel: WidgetViewModel?): Int {
        return when {
            differsFromNext(block, nextWidgetViewModel) -> differentAuthorSpacing
            else -> sameAuthorSpacing
        }
    }

    fun getLeftInset() = sideMargin

    /**
     * Always 0, so subtracting it leaves the view's top unchanged.
     */
    fun getFirstSpacing() = 0

    fun getAdSpacing() = sideMargin

    /**
     * For non-ads this is sideMargin twice, once as left inset and once as ad spacing. Ads get no
     * leading or trailing spacing.
     */
    fun getLeadingSpacing(block: RalraFenBlock.Post) = when {
        isAd(block) -> 0
        else -> getLeftInset() + getAdSpacing()
    }

    fun getTrailingSpacing(block: RalraFenBlock.Post) = when {
        isAd(block) -> 0
        else -> sideMargin
    }

    fun isAd(block: RalraFenBlock.Post) = block.type == RalraFenBlock.Post.Type.AD

    /**
     * True for a missing view model, a non-post block or a sticky post.
     */
    fun isPreviousSeparated(previousViewModel: WidgetViewModel?): Boolean {
        val previousBlock = previousViewModel?.block
        return previousBlock !is RalraFenBlock.Post || previousBlock.isSticky
    }

    fun differsFromPrevious(
        block: RalraFenBlock.Post,
        previousViewModel: WidgetViewModel?
    ): Boolean {
        val previousBlock = previousViewModel?.block
        // A null or non-post neighbour always counts as different. Only two posts with an equal
        // postId count as the same.
        return previousBlock !is RalraFenBlock.Post || block.postId != previousBlock.postId
    }

    fun differsFromNext(block: RalraFenBlock.Post, nextWidgetViewModel: WidgetViewModel?): Boolean {
        val nextBlock = nextWidgetViewModel?.block
        return nextBlock !is RalraFenBlock.Post || block.postId != nextBlock.postId
    }
}
