/*
 * Immutable widget data keyed by one competitor and one sport, carrying a display title.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

/**
 * Equality compares every field, including the two inherited overrides.
 */
data class SportRecentBelreTroTeamModel(
    override val block: Block?,
    val competitorId: String,
    override val isSubscriptionRequired: Boolean?,
    val title: String,
    val typeOfSport: SportType
) : WidgetModel()
