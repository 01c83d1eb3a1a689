/*
 * Marks one recipe step as a widget model, carrying its position index alongside the total
 * stepsCount.
 */
package ch.blick.news.widgets.domain.entity.recipe

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class RecipeStepNameModel(
    override val block: Block?,
    val index: Int,
    override val isSubscriptionRequired: Boolean?,
    val stepsCount: Int
) : WidgetModel()
