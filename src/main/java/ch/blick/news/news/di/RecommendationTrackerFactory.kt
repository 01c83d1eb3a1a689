/*
 * Creates a new RecommendationTracker on every invoke, passing it the NewsTracker resolved from
 * the given Koin scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.RecommendationTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RecommendationTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Fails with Koin's lookup error if NewsTracker cannot be found.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        RecommendationTracker(scope.get<NewsTracker>())
}
