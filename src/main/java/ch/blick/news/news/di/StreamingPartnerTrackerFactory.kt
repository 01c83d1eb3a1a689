/*
 * Creates a StreamingPartnerTracker per invoke, wired to the NewsTracker found in the given Koin
 * scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.StreamingPartnerTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class StreamingPartnerTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * A missing NewsTracker definition makes get throw, so no tracker is returned.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        StreamingPartnerTracker(scope.get<NewsTracker>())
}
