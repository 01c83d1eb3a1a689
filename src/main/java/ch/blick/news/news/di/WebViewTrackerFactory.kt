/*
 * Builds a new WebViewTracker on each call from the NewsTracker resolved in the Koin scope, as
 * several tracker factories here do. Parameters are ignored.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.WebViewTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WebViewTrackerFactory : Function2<Scope, ParametersHolder, WebViewTracker> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WebViewTracker {
        val newsTracker = scope.get<NewsTracker>()
        return WebViewTracker(newsTracker)
    }
}
