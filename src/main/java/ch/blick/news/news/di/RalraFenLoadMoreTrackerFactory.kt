package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.RalraFenLoadMoreTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves NewsTracker from [scope], so it must be resolvable there when this runs.
 */
internal class RalraFenLoadMoreTrackerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        RalraFenLoadMoreTracker(scope.get<NewsTracker>())
}
