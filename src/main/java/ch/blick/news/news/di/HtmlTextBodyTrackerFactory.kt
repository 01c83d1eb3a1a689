/*
 * Creates an HtmlTextBodyTracker per invoke, handing it a PathFormatter and a NewsTracker resolved
 * from the scope in that order.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.formatter.PathFormatter
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.HtmlTextBodyTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HtmlTextBodyTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * The result is typed Any, so the caller must cast it; a missing definition makes get throw.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        HtmlTextBodyTracker(
            scope.get<PathFormatter>(),
            scope.get<NewsTracker>()
        )
}
