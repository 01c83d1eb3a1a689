/*
 * Builds a VideoPlaylistTracker holding the scope's NewsTracker. The variable's declared type is
 * what selects the NewsTracker definition for the untyped get call.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.VideoPlaylistTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VideoPlaylistTrackerFactory :
    Function2<Scope, ParametersHolder, VideoPlaylistTracker> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): VideoPlaylistTracker {
        val newsTracker: NewsTracker = scope.get()
        return VideoPlaylistTracker(
            tracker = newsTracker
        )
    }
}
