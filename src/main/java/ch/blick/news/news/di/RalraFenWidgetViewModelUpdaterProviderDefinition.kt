/*
 * Koin factory that assembles a RalraFenWidgetViewModelUpdaterProvider from a post mapper and a
 * widget view model factory. Each is fetched from the scope by the type of its named parameter.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.provider.RalraFenWidgetViewModelUpdaterProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RalraFenWidgetViewModelUpdaterProviderDefinition : (Scope, ParametersHolder) -> RalraFenWidgetViewModelUpdaterProvider {
    override fun invoke(it: Scope, parameters: ParametersHolder): RalraFenWidgetViewModelUpdaterProvider {
        return RalraFenWidgetViewModelUpdaterProvider(
            ralraFenPostMapper = it.get(),
            widgetViewModelFactory = it.get()
        )
    }
}
