/*
 * Builds a VideoPlayerDtoMapper for Koin. It draws five collaborators from the scope, spanning the
 * ads, base, image and widget packages, and returns a new mapper on each invocation.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.ads.data.mapper.IabCategoryDtoMapper
import ch.blick.news.ads.provider.VideoAdInfoProvider
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.contract.WidgetVideoTypeProvider
import ch.blick.news.widgets.data.mapper.video.VideoPlayerDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VideoPlayerDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // The ad-related IabCategoryDtoMapper and VideoAdInfoProvider, plus
        // WidgetVideoTypeProvider, must all be defined in this scope alongside the image and
        // duration mappers.
        return VideoPlayerDtoMapper(
            scope.get<IabCategoryDtoMapper>(),
            scope.get<ImageDtoMapper>(),
            scope.get<VideoDurationMapper>(),
            scope.get<VideoAdInfoProvider>(),
            scope.get<WidgetVideoTypeProvider>()
        )
    }
}
