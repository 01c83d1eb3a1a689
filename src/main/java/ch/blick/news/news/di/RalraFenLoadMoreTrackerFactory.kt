package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.RalraFenLoadMoreTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves NewsTracker from p1, so it must be resolvable there when this runs.
 */
internal class RalraFenLoadMoreTrackerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        RalraFenLoadMoreTracker(p1.get<NewsTracker>())
}
