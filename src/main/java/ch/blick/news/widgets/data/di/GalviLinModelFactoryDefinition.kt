package ch.blick.news.widgets.data.di

import ch.blick.news.ads.factory.GalviLinFactory
import ch.blick.news.widgets.data.factory.GalviLinModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GalviLinModelFactoryDefinition : Function2<Scope, ParametersHolder, GalviLinModelFactory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GalviLinModelFactory {
        // Resolves GalviLinFactory from the same scope; creation fails if no definition for it is
        // registered.
        return GalviLinModelFactory(scope.get<GalviLinFactory>())
    }
}
