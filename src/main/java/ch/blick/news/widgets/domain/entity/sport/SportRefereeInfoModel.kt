/*
 * Immutable widget data that points at one match by its id, with the sport and a title.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

/**
 * Unlike block, the title can never be null.
 */
data class SportRefereeInfoModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
    val sportType: SportType,
    val title: String
) : WidgetModel()
