/*
 * Event emitted when the related-matches CTA button is clicked, carrying the source view model.
 */
package ch.blick.news.widgets.widgets.sport.relatedmatches.ui.event

import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.SportRelatedMatchesViewModel

data class SportRelatedMatchesCtaButtonClickEvent(val viewModel: SportRelatedMatchesViewModel) : SportRelatedMatchesEvent
