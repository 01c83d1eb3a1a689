/*
 * Builds a SportBannerTracker per invoke around the scope's NewsTracker; a missing NewsTracker
 * definition makes the get call throw.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.SportBannerTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SportBannerTrackerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        SportBannerTracker(scope.get<NewsTracker>())
}
