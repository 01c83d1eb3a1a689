/*
 * Combines the post and sticky-post spacing providers with ResourcesProvider into the single
 * RalraFenSpacingProvider that RalraFenBackgroundDrawerFactory requests. Resolving it can set off
 * the post and sticky-post spacing definitions first, and with the factories in this package each
 * of those asks the scope for ResourcesProvider as well.
 */
package ch.blick.news.news.di

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenPostSpacingProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenSpacingProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenStickyPostSpacingProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RalraFenSpacingProviderFactory : Function2<Scope, ParametersHolder, RalraFenSpacingProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RalraFenSpacingProvider {
        val ralraFenPostSpacingProvider =
            scope.get<RalraFenPostSpacingProvider>()
        val ralraFenStickyPostSpacingProvider = scope.get<RalraFenStickyPostSpacingProvider>()
        val resourcesProvider = scope.get<ResourcesProvider>()

        // The named arguments bind each resolved value to its constructor slot, so reordering the
        // lookups above changes only the resolution order, not the wiring.
        return RalraFenSpacingProvider(
            postSpacingProvider = ralraFenPostSpacingProvider,
            stickyPostSpacingProvider = ralraFenStickyPostSpacingProvider,
            resourcesProvider = resourcesProvider
        )
    }
}
