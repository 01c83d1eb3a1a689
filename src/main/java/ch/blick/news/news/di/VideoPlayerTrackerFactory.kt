/*
 * Assembles the VideoPlayerTracker from three scope lookups: the recommendation tracker,
 * NewsTracker and the video tracking event decorator. The decorator's factory needs
 * DeviceInformationProvider, so that definition must also resolve.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.RecommendationTracker
import ch.blick.news.news.tracking.VideoPlayerTracker
import ch.blick.news.news.tracking.blu.VideoPlayerTrackingEventDecorator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VideoPlayerTrackerFactory :
    Function2<Scope, ParametersHolder, VideoPlayerTracker> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): VideoPlayerTracker {
        // The lookups run top to bottom and stop at the first type the scope cannot resolve.
        val recommendationTracker: RecommendationTracker = scope.get()
        val newsTracker = scope.get<NewsTracker>()
        val videoPlayerTrackingEventDecorator = scope.get<VideoPlayerTrackingEventDecorator>()
        return VideoPlayerTracker(
            recommendationTracker = recommendationTracker,
            tracker = newsTracker,
            videoPlayerTrackingEventDecorator = videoPlayerTrackingEventDecorator
        )
    }
}
