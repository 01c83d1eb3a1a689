/*
 * Widget events the scheduled-match widget emits; a click carries the tapped match and the view
 * model that sent it.
 */
package ch.blick.news.widgets.widgets.sport.scheduledMatch

import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.widgets.interfaces.WidgetEvent

internal sealed interface SportScheduledMatchEvent : WidgetEvent {
    data class MatchClick(val clickedMatch: SportRelatedMatch, val viewModel: SportScheduledMatchViewModel) : SportScheduledMatchEvent
}
