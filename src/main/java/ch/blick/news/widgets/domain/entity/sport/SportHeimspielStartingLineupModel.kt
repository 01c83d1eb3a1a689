/*
 * Widget model that adds a required match ID string to the inherited nullable block and
 * subscription flag fields.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportHeimspielStartingLineupModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
) : WidgetModel()
