/*
 * Supplies Koin with a TeaserToiVideoDtoMapper built from three scope lookups.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserToiVideoDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserToiVideoDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // The same three types requested for the vertical video teaser are resolved here, so each
        // must be defined in the scope or scope.get throws.
        return TeaserToiVideoDtoMapper(
            scope.get<ImageDtoMapper>(),
            scope.get<TargetContentTypeMapper>(),
            scope.get<VideoDurationMapper>()
        )
    }
}
