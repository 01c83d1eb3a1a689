/*
 * Creates a TeaserListItemTracker per invoke around a TeaserTracker, not a NewsTracker, resolved
 * from the given scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.TeaserListItemTracker
import ch.blick.news.news.tracking.TeaserTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserListItemTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Koin's get throws if TeaserTracker has no definition in the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        TeaserListItemTracker(scope.get<TeaserTracker>())
}
