/*
 * Gives a new TopicFmtOverviewTracker the NewsTracker resolved from the Koin scope, mirroring
 * TopicAddIconTrackerFactory. Parameters are ignored, so each call depends only on the scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.TopicFmtOverviewTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopicFmtOverviewTrackerFactory :
    Function2<Scope, ParametersHolder, TopicFmtOverviewTracker> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TopicFmtOverviewTracker {
        val newsTracker: NewsTracker = scope.get()
        return TopicFmtOverviewTracker(tracker = newsTracker)
    }
}
