/*
 * Builds a TextBoxTracker from a PathFormatter and NewsTracker resolved in the scope. It has the
 * same shape as TeaserTrackerFactory, with a path formatter in place of the HTML formatter.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.formatter.PathFormatter
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.TextBoxTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TextBoxTrackerFactory :
    Function2<Scope, ParametersHolder, TextBoxTracker> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TextBoxTracker {
        val pathFormatter = scope.get<PathFormatter>()
        val newsTracker = scope.get<NewsTracker>()
        return TextBoxTracker(
            pathFormatter = pathFormatter,
            tracker = newsTracker
        )
    }
}
