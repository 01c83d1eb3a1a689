/*
 * Builds a TeaserToiVideoTracker around the scope's TeaserTracker, the same dependency
 * TeaserToiTrackerFactory uses. Whether both get one shared instance depends on how TeaserTracker
 * is registered.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.TeaserToiVideoTracker
import ch.blick.news.news.tracking.TeaserTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserToiVideoTrackerFactory :
    Function2<Scope, ParametersHolder, TeaserToiVideoTracker> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TeaserToiVideoTracker {
        val teaserTracker = scope.get<TeaserTracker>()
        return TeaserToiVideoTracker(teaserTracker = teaserTracker)
    }
}
