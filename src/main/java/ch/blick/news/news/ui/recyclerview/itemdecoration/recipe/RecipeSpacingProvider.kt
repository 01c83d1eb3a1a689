/*
 * Computes recipe spacings and an item's place in its recipe block by comparing the block ids of
 * its neighbours. Three dimensions are read lazily from resources. Block boundaries come from
 * isFirstOfBlock and isLastOfBlock, which decide both the position and several spacing choices.
 */
package ch.blick.news.news.ui.recyclerview.itemdecoration.recipe

import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.domain.entity.RecipeBlock
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.recipe.stepname.ui.RecipeStepNameView

class RecipeSpacingProvider(private val resourcesProvider: ResourcesProvider) {
    /**
     * These are read lazily, so resources are first touched when a spacing is needed.
     * defaultSpacing comes from widget_spacing_compact, stepNameSpacing from margin_medium and
     * groupSpacing from widget_spacing_side.
     */
    private val defaultSpacing: Int by lazy { readMediumSpacing(this) }
    private val stepNameSpacing: Int by lazy { readLargeSpacing(this) }
    private val groupSpacing: Int by lazy { readSmallSpacing(this) }

    enum class RecipePosition { FIRST, LAST, MIDDLE }

    companion object {
        private fun readMediumSpacing(provider: RecipeSpacingProvider): Int = provider.resourcesProvider
            .getDimension(R.dimen.widget_spacing_compact)
            .orZero()

        private fun readLargeSpacing(provider: RecipeSpacingProvider): Int = provider.resourcesProvider
            .getDimension(R.dimen.margin_medium)
            .orZero()

        private fun readSmallSpacing(provider: RecipeSpacingProvider): Int = provider.resourcesProvider
            .getDimension(R.dimen.widget_spacing_side)
            .orZero()
    }

    fun getItemSpacing(): Int = this.defaultSpacing

    /**
     * For Ingredients, the first item of a block gets no spacing and later items get group
     * spacing; Steps always get group spacing.
     */
    fun getTopSpacing(
        block: RecipeBlock,
        previousViewModel: WidgetViewModel?
    ): Int = when (block) {
        is RecipeBlock.Ingredients -> if (isFirstOfBlock(block, previousViewModel)) 0 else groupSpacing
        is RecipeBlock.Steps -> groupSpacing
    }

    fun getFirstSpacing(block: RecipeBlock): Int = when (block) {
        is RecipeBlock.Ingredients -> 0
        is RecipeBlock.Steps -> defaultSpacing
    }

    /**
     * The checks run in order, so a step-name view at the end of a block gets the end spacing,
     * which is twice defaultSpacing (16 for a default of 8), and not stepNameSpacing.
     */
    fun getBottomSpacing(
        block: RecipeBlock,
        nextViewModel: WidgetViewModel?,
        widgetView: WidgetView
    ): Int = if (isLastOfBlock(block, nextViewModel)) {
        getItemSpacing() + defaultSpacing
    } else if (widgetView is RecipeStepNameView) {
        stepNameSpacing
    } else {
        defaultSpacing
    }

    /**
     * This is the top spacing plus one further group spacing; for example, a later Ingredients
     * item with group spacing 4 gets 8.
     */
    fun getCombinedSpacing(
        block: RecipeBlock,
        previousViewModel: WidgetViewModel?
    ): Int = getTopSpacing(block, previousViewModel) + groupSpacing

    /**
     * The first-of-block test runs before the last-of-block test, so a one-item block, which
     * passes both, is FIRST.
     */
    fun getRecipePosition(
        block: RecipeBlock,
        nextViewModel: WidgetViewModel?,
        previousViewModel: WidgetViewModel?
    ): RecipePosition = when {
        isFirstOfBlock(block, previousViewModel) -> RecipePosition.FIRST
        isLastOfBlock(block, nextViewModel) -> RecipePosition.LAST
        else -> RecipePosition.MIDDLE
    }

    fun getFirstItemSpacing(
        block: RecipeBlock,
        previousViewModel: WidgetViewModel?
    ): Int = when {
        isFirstOfBlock(block, previousViewModel) -> getFirstSpacing(block)
        else -> 0
    }

    // A missing or non-recipe neighbour, or one with another id, ends the current recipe block.
    @VisibleForTesting
    fun isFirstOfBlock(
        block: RecipeBlock,
        previousViewModel: WidgetViewModel?
    ): Boolean {
        val previousBlock = previousViewModel?.block
        return previousBlock !is RecipeBlock || block.id != previousBlock.id
    }

    /**
     * Applies the same test as isFirstOfBlock, but to the following item.
     */
    @VisibleForTesting
    fun isLastOfBlock(
        block: RecipeBlock,
        nextViewModel: WidgetViewModel?
    ): Boolean {
        val nextBlock = nextViewModel?.block
        return nextBlock !is RecipeBlock || block.id != nextBlock.id
    }
}
