/*
 * Creates a TopicAddIconTracker holding the scope's NewsTracker. The variable's declared type
 * picks which definition the untyped get resolves.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.TopicAddIconTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopicAddIconTrackerFactory :
    Function2<Scope, ParametersHolder, TopicAddIconTracker> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TopicAddIconTracker {
        val newsTracker: NewsTracker = scope.get()
        return TopicAddIconTracker(tracker = newsTracker)
    }
}
