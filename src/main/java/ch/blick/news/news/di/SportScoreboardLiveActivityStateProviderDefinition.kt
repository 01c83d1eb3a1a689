/*
 * Koin factory that builds a SportScoreboardLiveActivityStateProvider from three dependencies
 * found in the scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.provider.SportScoreboardLiveActivityStateProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportScoreboardLiveActivityStateProviderDefinition : (Scope, ParametersHolder) -> SportScoreboardLiveActivityStateProvider {
    override fun invoke(it: Scope, parameters: ParametersHolder): SportScoreboardLiveActivityStateProvider {
        // Each of the three positional get() calls infers its type from the constructor parameter
        // in the same position.
        return SportScoreboardLiveActivityStateProvider(it.get(), it.get(), it.get())
    }
}
