/*
 * Assembles a RalraFenPostBackgroundDrawer from the post spacing provider and ResourcesProvider
 * resolved in the Koin scope, ignoring the passed parameters. Its result is one of the
 * collaborators that RalraFenBackgroundDrawerFactory resolves.
 */
package ch.blick.news.news.di

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenPostBackgroundDrawer
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenPostSpacingProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RalraFenPostBackgroundDrawerFactory : Function2<Scope, ParametersHolder, RalraFenPostBackgroundDrawer> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RalraFenPostBackgroundDrawer {
        // This is RalraFenPostSpacingProvider, the same type that RalraFenSpacingProviderFactory
        // requests, so both draw from one definition.
        val ralraFenNewsItemSpacingProvider =
            scope.get<RalraFenPostSpacingProvider>()
        // The spacing provider's own factory also requests ResourcesProvider from the scope, so
        // the drawer and its spacing provider both receive whatever that single definition yields.
        val resourcesProvider = scope.get<ResourcesProvider>()

        return RalraFenPostBackgroundDrawer(
            ralraFenPostSpacingProvider = ralraFenNewsItemSpacingProvider,
            resourcesProvider = resourcesProvider
        )
    }
}
