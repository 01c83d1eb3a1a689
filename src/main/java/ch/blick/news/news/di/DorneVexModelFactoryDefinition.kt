/*
 * Koin factory that produces a new DorneVexModelFactory on each call, constructed without any
 * arguments from the scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.factory.DorneVexModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DorneVexModelFactoryDefinition: (Scope, ParametersHolder) -> DorneVexModelFactory {
    override fun invoke(it: Scope, parameters: ParametersHolder): DorneVexModelFactory {
        return DorneVexModelFactory()
    }
}
