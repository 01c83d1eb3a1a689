package ch.blick.news.news.section.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

/**
 * Instructs to show an overlay with {@param event}.
 *
 * @param event The event containing the information about what overlay to show.
 */
data class ShowPianoOverlayAction(val event: Event<ShowTemplate>) : SectionViewModelAction
