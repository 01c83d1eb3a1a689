/*
 * Builds a TeaserStandardVerticalDtoMapper on request from Koin. It resolves the same five
 * collaborator types as the horizontal variant and returns a newly constructed mapper each time.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.widgets.data.mapper.common.CommercialDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardVerticalDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserStandardVerticalDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Each scope.get resolves by the generic type alone, so swapping two arguments of distinct
        // types breaks compilation rather than wiring the wrong object.
        return TeaserStandardVerticalDtoMapper(
            scope.get<CommercialDtoMapper>(),
            scope.get<ImageDtoMapper>(),
            scope.get<SportTypeParser>(),
            scope.get<TargetContentTypeMapper>(),
            scope.get<VideoDurationMapper>()
        )
    }
}
