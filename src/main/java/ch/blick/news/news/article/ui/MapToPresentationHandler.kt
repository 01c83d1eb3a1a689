package ch.blick.news.news.article.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.NonSite
import io.reactivex.Single

private class MapToPresentationHandler(private val receiver: ArticleViewModel) : (Event<NonSite>) -> Single<ArticleViewModel.PresentationWithPianoExperienceId> {
    /**
     * Maps a NonSite event through fetchFentenoPresentation to a Single of
     * PresentationWithPianoExperienceId, so this fits a flatMap step.
     */
    fun mapToPresentationWithPianoExperienceId(event: Event<NonSite>) = receiver.fetchFentenoPresentation(event)

    override fun invoke(event: Event<NonSite>) = mapToPresentationWithPianoExperienceId(event)
}
