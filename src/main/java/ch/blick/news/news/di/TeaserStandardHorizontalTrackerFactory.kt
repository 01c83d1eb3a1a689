/*
 * Builds a new TeaserStandardHorizontalTracker per invoke from two scope lookups, a
 * RecommendationTracker first and then a TeaserTracker.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.RecommendationTracker
import ch.blick.news.news.tracking.TeaserStandardHorizontalTracker
import ch.blick.news.news.tracking.TeaserTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserStandardHorizontalTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Both types must be resolvable in this scope; either missing definition makes get throw
     * before construction.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        TeaserStandardHorizontalTracker(
            scope.get<RecommendationTracker>(),
            scope.get<TeaserTracker>()
        )
}
