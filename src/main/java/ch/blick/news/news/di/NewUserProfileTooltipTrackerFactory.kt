/*
 * Builds a NewUserProfileTooltipTracker per invoke from the NewsTracker in the resolving scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.NewUserProfileTooltipTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NewUserProfileTooltipTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Koin's get throws here when NewsTracker has no definition reachable from the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any = NewUserProfileTooltipTracker(scope.get<NewsTracker>())
}
