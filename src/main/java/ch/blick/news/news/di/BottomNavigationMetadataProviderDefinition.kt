/*
 * Koin factory that builds a BottomNavigationMetadataProvider with no constructor arguments, so
 * neither the scope nor the parameters affect the result.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.provider.BottomNavigationMetadataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BottomNavigationMetadataProviderDefinition : (Scope, ParametersHolder) -> BottomNavigationMetadataProvider {
    override fun invoke(it: Scope, parameters: ParametersHolder): BottomNavigationMetadataProvider {
        return BottomNavigationMetadataProvider()
    }
}
