/*
 * Builds a new SportScoreboardTracker every time it is invoked, using the NewsTracker resolved
 * from the scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.SportScoreboardTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SportScoreboardTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * NewsTracker must be resolvable in this scope when invoke runs, or get throws.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        SportScoreboardTracker(scope.get<NewsTracker>())
}
