/*
 * Widget data naming one match by id and sport, with a required title, alongside the shared widget
 * fields.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportStadiumInfoLivescoreModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
    val sportType: SportType,
    val title: String
) : WidgetModel()
