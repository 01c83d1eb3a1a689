/*
 * Builds a new TabsTracker on each invoke around the NewsTracker that the Koin scope resolves.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.TabsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TabsTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Result is typed Any; callers cast it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        TabsTracker(scope.get<NewsTracker>())
}
