/*
 * Produces the TeaserTracker that the TeaserToi factories wrap, combining an HtmlTextFormatter
 * with the NewsTracker from the Koin scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.TeaserTracker
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserTrackerFactory :
    Function2<Scope, ParametersHolder, TeaserTracker> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TeaserTracker {
        // The formatter is resolved first, so a missing HtmlTextFormatter fails before NewsTracker
        // is ever requested.
        val htmlTextFormatter = scope.get<HtmlTextFormatter>()
        val newsTracker = scope.get<NewsTracker>()
        return TeaserTracker(
            htmlTextFormatter = htmlTextFormatter,
            tracker = newsTracker
        )
    }
}
