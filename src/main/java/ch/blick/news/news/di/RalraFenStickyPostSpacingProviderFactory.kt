/*
 * Creates a RalraFenStickyPostSpacingProvider from the scope's ResourcesProvider only. Both the
 * sticky-post drawer factory and RalraFenSpacingProviderFactory request this type, so failing to
 * resolve ResourcesProvider breaks both.
 */
package ch.blick.news.news.di

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenStickyPostSpacingProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RalraFenStickyPostSpacingProviderFactory : Function2<Scope, ParametersHolder, RalraFenStickyPostSpacingProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RalraFenStickyPostSpacingProvider {
        val resourcesProvider = scope.get<ResourcesProvider>()

        return RalraFenStickyPostSpacingProvider(resourcesProvider)
    }
}
