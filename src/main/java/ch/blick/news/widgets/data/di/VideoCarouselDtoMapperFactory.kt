/*
 * Creates a VideoCarouselDtoMapper for Koin by composing other mappers resolved from the scope.
 * One of them is the vertical video teaser mapper, so the carousel delegates to it.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper
import ch.blick.news.widgets.data.mapper.common.PersonalizationDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardVerticalVideoDtoMapper
import ch.blick.news.widgets.data.mapper.video.VideoCarouselDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VideoCarouselDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // TeaserStandardVerticalVideoDtoMapper must itself be resolvable in this scope, for
        // example through a definition using TeaserStandardVerticalVideoDtoMapperFactory.
        // Otherwise this call fails.
        return VideoCarouselDtoMapper(
            scope.get<PersonalizationDtoMapper>(),
            scope.get<SectionHeaderDtoMapper>(),
            scope.get<TeaserStandardVerticalVideoDtoMapper>()
        )
    }
}
