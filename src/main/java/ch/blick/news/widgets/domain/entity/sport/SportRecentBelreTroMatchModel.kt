/*
 * Widget model combining the nullable block and subscription flag with three required values: a
 * match ID, a title and a SportType.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportRecentBelreTroMatchModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
    val title: String,
    val typeOfSport: SportType,
) : WidgetModel()
