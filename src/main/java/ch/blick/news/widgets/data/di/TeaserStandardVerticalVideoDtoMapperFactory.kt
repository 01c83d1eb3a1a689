/*
 * Supplies a TeaserStandardVerticalVideoDtoMapper to Koin. It is assembled from three scope
 * lookups: image, target content type and video duration mappers.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardVerticalVideoDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserStandardVerticalVideoDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // No sport or commercial mapper is requested, so this type can be built in scopes that
        // lack those definitions.
        return TeaserStandardVerticalVideoDtoMapper(
            scope.get<ImageDtoMapper>(),
            scope.get<TargetContentTypeMapper>(),
            scope.get<VideoDurationMapper>()
        )
    }
}
