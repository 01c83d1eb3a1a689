/*
 * Creates a new TeaserToiCommercialTracker on each invoke, wired to the scope's TeaserTracker.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.TeaserToiCommercialTracker
import ch.blick.news.news.tracking.TeaserTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserToiCommercialTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * A missing TeaserTracker definition makes get throw; the Any result must be cast by the
     * caller.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        TeaserToiCommercialTracker(scope.get<TeaserTracker>())
}
