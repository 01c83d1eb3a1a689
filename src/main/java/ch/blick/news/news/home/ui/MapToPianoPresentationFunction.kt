/*
 * Adapts HomeViewModel.startPianoExperience to a function value. It maps a non-site Piano event to
 * a Single that emits the presentation paired with its Piano experience id. Each invocation
 * delegates to the view model, so any subscription work happens there.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.article.ui.ArticleViewModel
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.NonSite
import io.reactivex.Single

internal class MapToPianoPresentationFunction(
    private val receiver: HomeViewModel
) : (Event<NonSite>) -> Single<ArticleViewModel.PresentationWithPianoExperienceId> {
	fun mapToPianoPresentation(event: Event<NonSite>): Single<ArticleViewModel.PresentationWithPianoExperienceId> = receiver.startPianoExperience(event)
	override fun invoke(event: Event<NonSite>): Single<ArticleViewModel.PresentationWithPianoExperienceId> = mapToPianoPresentation(event)
}
