/*
 * Wraps a recipe's source as HTML text, which is never null, in a widget model.
 */
package ch.blick.news.widgets.domain.entity.recipe

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class RecipeSourceModel(
    override val block: Block?,
    val htmlText: String,
    override val isSubscriptionRequired: Boolean?
) : WidgetModel()
