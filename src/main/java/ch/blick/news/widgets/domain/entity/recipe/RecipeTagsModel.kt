/*
 * Carries a recipe's tags as a list of strings within a widget model.
 */
package ch.blick.news.widgets.domain.entity.recipe

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class RecipeTagsModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val tags: List<String>
) : WidgetModel()
