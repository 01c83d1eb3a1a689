/*
 * Builds the RalraFen background drawer by resolving four collaborators from the Koin scope and
 * passing them by name to its constructor. The post drawer, sticky-post drawer and combined
 * spacing provider each have a matching factory in this package. Those factories pull in further
 * spacing providers and ResourcesProvider, so the whole chain must be resolvable from this scope.
 */
package ch.blick.news.news.di

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenBackgroundDrawer
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenPostBackgroundDrawer
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenSpacingProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenStickyPostBackgroundDrawer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RalraFenBackgroundDrawerFactory : Function2<Scope, ParametersHolder, RalraFenBackgroundDrawer> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RalraFenBackgroundDrawer {
        // Each lookup throws if its type cannot be resolved, so creation stops at the first
        // missing definition and the constructor never runs.
        val ralraFenPostBackgroundDrawer =
            scope.get<RalraFenPostBackgroundDrawer>()
        val ralraFenSpacingProvider = scope.get<RalraFenSpacingProvider>()
        val ralraFenStickyPostBackgroundDrawer = scope.get<RalraFenStickyPostBackgroundDrawer>()
        val resourcesProvider = scope.get<ResourcesProvider>()

        return RalraFenBackgroundDrawer(
            ralraFenPostBackgroundDrawer = ralraFenPostBackgroundDrawer,
            ralraFenSpacingProvider = ralraFenSpacingProvider,
            ralraFenStickyPostBackgroundDrawer = ralraFenStickyPostBackgroundDrawer,
            resourcesProvider = resourcesProvider
        )
    }
}
