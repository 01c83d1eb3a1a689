package ch.blick.news.news.home.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

/**
 * Keeps a strong reference to the view model while this function object lives.
 */
internal class ShowPianoOverlayFunction(
    private val receiver: HomeViewModel
) : (Event<ShowTemplate>) -> Unit {
	fun showPianoOverlayFor(p0: Event<ShowTemplate>) {
		receiver.showPianoOverlay(p0)
	}

	override fun invoke(p0: Event<ShowTemplate>) = showPianoOverlayFor(p0)
}
