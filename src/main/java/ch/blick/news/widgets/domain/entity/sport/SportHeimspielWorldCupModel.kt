/*
 * Widget model holding the nullable block and subscription flag plus a match ID that cannot be
 * null at construction.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportHeimspielWorldCupModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
) : WidgetModel()
