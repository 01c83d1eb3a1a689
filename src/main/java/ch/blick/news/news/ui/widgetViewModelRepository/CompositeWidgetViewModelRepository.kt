/*
 * Presents several repositories as one: reads concatenate each repository's list in provider
 * order, and every mutation is forwarded to each repository in turn. Providers are asked for their
 * repository on every call, so one returning null is skipped at that moment and may supply a
 * repository later.
 */
package ch.blick.news.news.ui.widgetViewModelRepository

import ch.blick.news.widgets.interfaces.WidgetViewModel

class CompositeWidgetViewModelRepository : WidgetViewModelRepository {

    private val repositoryProviders = mutableListOf<WidgetViewModelRepository.Provider>()

    override fun getWidgetViewModels(): List<WidgetViewModel> {
        return mutableListOf<WidgetViewModel>().apply {
            repositoryProviders.forEach {
                val list = it.getRepository()?.getWidgetViewModels().orEmpty()
                addAll(list)
            }
        }
    }

    override fun removeWidgetViewModel(widgetViewModel: WidgetViewModel) {
        // A provider added twice receives each forwarded call twice, and its list appears twice in
        // reads.
        repositoryProviders.forEach {
            it.getRepository()?.removeWidgetViewModel(widgetViewModel)
        }
    }

    override fun updateWidgetViewModels(updater: WidgetViewModelRepository.Updater) {
        repositoryProviders.forEach {
            it.getRepository()?.updateWidgetViewModels(updater)
        }
    }

    override fun replaceWidgetViewModel(currentWidgetViewModel: WidgetViewModel, newWidgetViewModel: WidgetViewModel) {
        repositoryProviders.forEach {
            it.getRepository()?.replaceWidgetViewModel(currentWidgetViewModel, newWidgetViewModel)
        }
    }

    fun addProvider(repositoryProvider: WidgetViewModelRepository.Provider) {
        repositoryProviders.add(repositoryProvider)
    }

    fun addProviders(repositoryProviders: Collection<WidgetViewModelRepository.Provider>) {
        this.repositoryProviders.addAll(repositoryProviders)
    }

}
