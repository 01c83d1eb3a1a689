/*
 * Builds the sticky-post background drawer from the sticky-post spacing provider and
 * ResourcesProvider, both fetched from the Koin scope, and ignores the passed parameters.
 */
package ch.blick.news.news.di

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenStickyPostBackgroundDrawer
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenStickyPostSpacingProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Sticky-post counterpart of the post drawer that pairs RalraFenStickyPostSpacingProvider with
 * resources. RalraFenBackgroundDrawer receives this drawer, so it must resolve too.
 */
class RalraFenStickyPostBackgroundDrawerFactory : Function2<Scope, ParametersHolder, RalraFenStickyPostBackgroundDrawer> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RalraFenStickyPostBackgroundDrawer {
        // This is the same type lookup that RalraFenSpacingProviderFactory makes, so the sticky
        // drawer and the combined spacing provider both depend on that one definition.
        val ralraFenStickyPostSpacingProvider =
            scope.get<RalraFenStickyPostSpacingProvider>()
        val resourcesProvider = scope.get<ResourcesProvider>()

        return RalraFenStickyPostBackgroundDrawer(
            spacingProvider = ralraFenStickyPostSpacingProvider,
            resourcesProvider = resourcesProvider
        )
    }
}
