/*
 * Lets Koin construct a TeaserToiCommercialDtoMapper. Invoke resolves four collaborators from the
 * scope, including CommercialDtoMapper, and returns a new mapper on each call.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.mapper.common.CommercialDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserToiCommercialDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserToiCommercialDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // SportTypeParser is not requested, unlike TeaserToiDtoMapper. A failed lookup for any of
        // the four types aborts construction with an exception from scope.get.
        return TeaserToiCommercialDtoMapper(
            scope.get<CommercialDtoMapper>(),
            scope.get<ImageDtoMapper>(),
            scope.get<TargetContentTypeMapper>(),
            scope.get<VideoDurationMapper>()
        )
    }
}
