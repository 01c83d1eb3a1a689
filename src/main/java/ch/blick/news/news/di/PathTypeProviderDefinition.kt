/*
 * Koin factory that creates a PathTypeProvider and passes it one dependency looked up in the given
 * scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.provider.PathTypeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PathTypeProviderDefinition : (Scope, ParametersHolder) -> PathTypeProvider {
    override fun invoke(it: Scope, parameters: ParametersHolder): PathTypeProvider {
        return PathTypeProvider(it.get())
    }
}
