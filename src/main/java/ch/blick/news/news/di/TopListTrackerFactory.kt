/*
 * Wraps the scope's RecommendationTracker in a new TopListTracker and ignores the passed
 * parameters.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.RecommendationTracker
import ch.blick.news.news.tracking.TopListTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopListTrackerFactory : Function2<Scope, ParametersHolder, TopListTracker> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TopListTracker {
        // The declared type on the variable is what lets the argument-less get resolve the
        // RecommendationTracker definition.
        val recommendationTracker: RecommendationTracker = scope.get()
        return TopListTracker(
            recommendationTracker = recommendationTracker
        )
    }
}
