/*
 * Event emitted when a match in the carousel is clicked, carrying that match and the view model
 * that sent it.
 */
package ch.blick.news.widgets.widgets.sport.relatedmatches.ui.event

import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.SportRelatedMatchesViewModel

data class SportRelatedMatchesItemClickEvent(val clickedMatch: SportRelatedMatch, val viewModel: SportRelatedMatchesViewModel) : SportRelatedMatchesEvent
