/*
 * Builds a TeaserStandardVerticalVideoTracker per invoke around the TeaserTracker that the given
 * scope resolves.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.TeaserStandardVerticalVideoTracker
import ch.blick.news.news.tracking.TeaserTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserStandardVerticalVideoTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * If TeaserTracker has no definition here, Koin's get throws and nothing is built.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        TeaserStandardVerticalVideoTracker(scope.get<TeaserTracker>())
}
