/*
 * Creates a RalraFenPostSpacingProvider from the scope's ResourcesProvider alone. Both the post
 * drawer and the combined spacing provider request this type, so it sits at the base of both
 * chains.
 */
package ch.blick.news.news.di

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenPostSpacingProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RalraFenPostSpacingProviderFactory : Function2<Scope, ParametersHolder, RalraFenPostSpacingProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RalraFenPostSpacingProvider {
        val resourcesProvider = scope.get<ResourcesProvider>()

        return RalraFenPostSpacingProvider(resourcesProvider)
    }
}
