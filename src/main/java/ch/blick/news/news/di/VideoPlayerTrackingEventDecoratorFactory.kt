/*
 * Creates the VideoPlayerTrackingEventDecorator that VideoPlayerTrackerFactory injects, passing
 * the scope's DeviceInformationProvider as its only constructor argument. The passed parameters
 * play no part.
 */
package ch.blick.news.news.di

import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.news.tracking.blu.VideoPlayerTrackingEventDecorator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VideoPlayerTrackingEventDecoratorFactory :
    Function2<Scope, ParametersHolder, VideoPlayerTrackingEventDecorator> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): VideoPlayerTrackingEventDecorator {
        val deviceInformationProvider = scope.get<DeviceInformationProvider>()
        return VideoPlayerTrackingEventDecorator(deviceInformationProvider)
    }
}
