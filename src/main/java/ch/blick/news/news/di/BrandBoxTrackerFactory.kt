/*
 * Builds a new BrandBoxTracker on each invoke from two Koin lookups, first a PathFormatter and
 * then a NewsTracker, both taken from the given scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.formatter.PathFormatter
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.BrandBoxTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BrandBoxTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * If either type has no definition in the scope, Koin's get throws and no tracker is built.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any =
        BrandBoxTracker(
            scope.get<PathFormatter>(),
            scope.get<NewsTracker>()
        )
}
