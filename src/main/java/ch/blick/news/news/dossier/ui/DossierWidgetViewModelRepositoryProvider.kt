/*
 * Adapts a DossierViewModel to WidgetViewModelRepository.Provider by forwarding each repository
 * request to the model.
 */
package ch.blick.news.news.dossier.ui

import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository

class DossierWidgetViewModelRepositoryProvider(
    private val model: DossierViewModel
): WidgetViewModelRepository.Provider {
    /**
     * The provider keeps nothing of its own: each call asks the model again and returns its
     * result.
     */
    override fun getRepository(): WidgetViewModelRepository = model.provideRepository()
}
