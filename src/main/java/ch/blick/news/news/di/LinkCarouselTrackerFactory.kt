/*
 * Creates a LinkCarouselTracker for every invoke, wiring in the NewsTracker found in the given
 * scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.LinkCarouselTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LinkCarouselTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * The return type is Any, so the consumer casts it back to LinkCarouselTracker.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        LinkCarouselTracker(scope.get<NewsTracker>())
}
