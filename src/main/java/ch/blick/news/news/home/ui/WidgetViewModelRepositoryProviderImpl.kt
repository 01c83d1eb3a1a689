/*
 * Supplies a widget view model repository by calling HomeViewModel.createWidgetViewModelRepository
 * on every read of the property, never caching the result.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository

class WidgetViewModelRepositoryProviderImpl(private val model: HomeViewModel) :
	WidgetViewModelRepository.Provider {
	override val repository: WidgetViewModelRepository
		get() = model.createWidgetViewModelRepository()
}
