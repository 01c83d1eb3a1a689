/*
 * Koin factory that builds a HeroModuleWidgetViewModelUpdateProvider from two dependencies found
 * in the scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.provider.HeroModuleWidgetViewModelUpdateProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HeroModuleWidgetViewModelUpdateProviderDefinition : (Scope, ParametersHolder) -> HeroModuleWidgetViewModelUpdateProvider {
    override fun invoke(it: Scope, parameters: ParametersHolder): HeroModuleWidgetViewModelUpdateProvider {
        // Each positional get() infers the type it requests from the constructor parameter in the
        // same position.
        return HeroModuleWidgetViewModelUpdateProvider(
            it.get(),
            it.get(),
        )
    }
}
