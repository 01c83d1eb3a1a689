/*
 * Points a game start widget at one match through a required matchId, SportType and title,
 * alongside WidgetModel's nullable block and subscription flag.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportGameStartModel(override val block: Block?,
                               override val isSubscriptionRequired: Boolean?,
                               val matchId: String,
                               val sportType: SportType,
                               val title: String): WidgetModel()
