/*
 * Builds a schedule widget around one Entity: a competition keyed by season id or a competitor
 * keyed by competitor id, each with a SportType.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportEntityScheduleModel(override val block: Block?,
                                    val entity: Entity,
                                    override val isSubscriptionRequired: Boolean?): WidgetModel() {

    /**
     * Sealed, so a when over its two subtypes needs no else branch.
     */
    sealed interface Entity {
        data class Competition(val seasonId: String,
                               val sportType: SportType): Entity
        data class Competitor(val competitorId: String,
                              val sportType: SportType): Entity
    }
}
