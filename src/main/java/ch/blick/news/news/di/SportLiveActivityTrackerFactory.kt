/*
 * Creates a fresh SportLiveActivityTracker on each invoke, giving it the NewsTracker that the
 * resolving scope supplies.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.SportLiveActivityTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SportLiveActivityTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * The tracker comes back typed as Any and must be cast by the caller.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        SportLiveActivityTracker(scope.get<NewsTracker>())
}
