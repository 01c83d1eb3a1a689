package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.OutboundUrlTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * OutboundUrlTracker receives the NewsTracker found in p1, the resolving scope.
 */
internal class OutboundUrlTrackerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        OutboundUrlTracker(p1.get<NewsTracker>())
}
