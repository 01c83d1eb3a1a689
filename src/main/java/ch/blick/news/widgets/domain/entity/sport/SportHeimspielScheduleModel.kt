/*
 * Widget model carrying the nullable block and subscription flag together with a match ID that
 * must always be supplied.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportHeimspielScheduleModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
) : WidgetModel()
