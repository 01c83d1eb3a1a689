/*
 * Function value that passes each ShowTemplate Piano event to the bound SectionViewModel's
 * showPianoOverlay.
 */
package ch.blick.news.news.section.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

@Suppress("FunctionName", "UNCHECKED_CAST")
private class ShowPianoOverlayReference(private val receiver: SectionViewModel) :
  (Event<ShowTemplate>) -> Unit by receiver::showPianoOverlay
