package ch.blick.news.news.article.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

private class ShowPianoOverlayHandler(private val receiver: ArticleViewModel) : (Event<ShowTemplate>) -> Unit {
    /**
     * Passes a ShowTemplate event to showPianoOverlay so the overlay is shown.
     */
    fun handleOverlay(event: Event<ShowTemplate>) = receiver.showPianoOverlay(event)

    override fun invoke(event: Event<ShowTemplate>) = handleOverlay(event)
}
