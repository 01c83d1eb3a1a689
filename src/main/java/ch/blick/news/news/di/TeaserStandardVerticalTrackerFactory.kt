/*
 * Creates a TeaserStandardVerticalTracker on each invoke, passing it the TeaserTracker resolved
 * from the Koin scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.TeaserStandardVerticalTracker
import ch.blick.news.news.tracking.TeaserTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserStandardVerticalTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Throws through Koin's get when TeaserTracker cannot be resolved; the Any result needs a
     * cast.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        TeaserStandardVerticalTracker(scope.get<TeaserTracker>())
}
