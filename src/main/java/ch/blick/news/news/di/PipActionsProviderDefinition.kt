/*
 * Koin factory that returns a new PipActionsProvider on each call; building it needs nothing from
 * the scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.provider.PipActionsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PipActionsProviderDefinition : (Scope, ParametersHolder) -> PipActionsProvider {
    override fun invoke(it: Scope, parameters: ParametersHolder): PipActionsProvider = PipActionsProvider()
}
