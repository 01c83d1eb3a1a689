/*
 * Wraps the scope's TeaserTracker in a new TeaserToiTracker, so TeaserTracker must resolve first.
 * TeaserTrackerFactory in turn needs HtmlTextFormatter and NewsTracker.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.TeaserToiTracker
import ch.blick.news.news.tracking.TeaserTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserToiTrackerFactory : Function2<Scope, ParametersHolder, TeaserToiTracker> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TeaserToiTracker {
        val teaserTracker = scope.get<TeaserTracker>()
        return TeaserToiTracker(teaserTracker = teaserTracker)
    }
}
