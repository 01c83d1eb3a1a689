/*
 * Widget model with only the inherited nullable block and subscription flag, compared by value as
 * a data class.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportHeimspielRankingModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
