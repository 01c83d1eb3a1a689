/*
 * Adapts HomeViewModel.showPianoOverlay to a function value: each invocation forwards the
 * show-template event unchanged to the held view model.
 */
package ch.blick.news.news.home.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

internal class ShowPianoOverlayFunction(
    private val receiver: HomeViewModel
) : (Event<ShowTemplate>) -> Unit {
	fun showPianoOverlayFor(event: Event<ShowTemplate>) {
		receiver.showPianoOverlay(event)
	}

	override fun invoke(event: Event<ShowTemplate>) = showPianoOverlayFor(event)
}
