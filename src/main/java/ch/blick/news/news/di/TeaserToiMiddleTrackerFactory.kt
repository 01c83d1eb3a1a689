/*
 * Builds a TeaserToiMiddleTracker per invoke from the TeaserTracker resolved in the given Koin
 * scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.TeaserToiMiddleTracker
import ch.blick.news.news.tracking.TeaserTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserToiMiddleTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Koin's get throws when TeaserTracker is not resolvable from this scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        TeaserToiMiddleTracker(scope.get<TeaserTracker>())
}
