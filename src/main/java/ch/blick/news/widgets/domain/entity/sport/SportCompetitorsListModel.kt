/*
 * Identifies a competitors list widget by a season id and a SportType, both required, besides
 * WidgetModel's nullable block and subscription flag; it holds no competitor entries itself.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportCompetitorsListModel(override val block: Block?,
                                     override val isSubscriptionRequired: Boolean?,
                                     val seasonId: String,
                                     val sportType: SportType): WidgetModel()
