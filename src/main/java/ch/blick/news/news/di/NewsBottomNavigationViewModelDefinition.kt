/*
 * Koin factory for NewsBottomNavigationViewModel that wires in the configuration, metadata
 * provider and navigation controller from the scope by parameter type. A missing definition for
 * any of them makes creation fail.
 */
package ch.blick.news.news.di

import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsBottomNavigationViewModelDefinition : (Scope, ParametersHolder) -> NewsBottomNavigationViewModel {
    override fun invoke(it: Scope, parameters: ParametersHolder): NewsBottomNavigationViewModel {
        return NewsBottomNavigationViewModel(
            configuration = it.get(),
            metadataProvider = it.get(),
            navigationController = it.get()
        )
    }
}
