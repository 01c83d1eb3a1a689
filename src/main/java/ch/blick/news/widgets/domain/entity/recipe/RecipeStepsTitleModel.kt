/*
 * Widget model for the recipe steps title, holding only the block and subscription flag.
 */
package ch.blick.news.widgets.domain.entity.recipe

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class RecipeStepsTitleModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?
) : WidgetModel()
