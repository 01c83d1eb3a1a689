/*
 * Defines the one event the related-matches widget emits: a clicked match paired with the view
 * model that produced it.
 */
package ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui

import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportEntityRelatedMatchesEvent : WidgetEvent {
    data class MatchClick(val clickedMatch: SportRelatedMatch, val viewModel: SportEntityRelatedMatchesViewModel) :
        SportEntityRelatedMatchesEvent
}
