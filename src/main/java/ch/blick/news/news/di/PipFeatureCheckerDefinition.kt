/*
 * Koin factory that builds a PipFeatureChecker from a context and a device information provider,
 * each resolved from the scope by its parameter type.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.provider.PipFeatureChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PipFeatureCheckerDefinition : (Scope, ParametersHolder) -> PipFeatureChecker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PipFeatureChecker {
        return PipFeatureChecker(
            context = scope.get(),
            deviceInformationProvider = scope.get(),
        )
    }
}
