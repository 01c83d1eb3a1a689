package ch.blick.news.widgets.widgets.solroria.domain.factory

import ch.blick.news.widgets.blu.provider.VideoDurationLabelLayoutProvider
import ch.blick.news.widgets.domain.entity.SolroRiaModel
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteEvent
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteViewModel
import io.reactivex.subjects.Subject

/**
 * Factory to create [SolroRiaBiteViewModel] instances.
 */
class SolroRiaBiteViewModelFactory(private val videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider) {

	/**
	 * Creates a view model.
	 *
	 * @param eventSubject The subject for [SolroRiaBiteEvent] to communicate with the view model.
	 * @param model The underlying model with the data needed by the view model.
	 */
	fun createViewModel(eventSubject: Subject<in SolroRiaBiteEvent>, model: SolroRiaModel.Bite): SolroRiaBiteViewModel {
		// Each call returns a fresh view model sharing the one provider. The subject may be typed
		// to any supertype of the bite event.
		return SolroRiaBiteViewModel(eventSubject, model, videoDurationLabelLayoutProvider)
	}

}
