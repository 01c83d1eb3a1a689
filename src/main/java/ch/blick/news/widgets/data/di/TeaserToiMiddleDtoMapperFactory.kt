/*
 * Builds a TeaserToiMiddleDtoMapper when Koin calls invoke. Four collaborators are resolved from
 * the scope and passed into the constructor.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserToiMiddleDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserToiMiddleDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Unlike TeaserToiDtoMapper, no CommercialDtoMapper is looked up here. The remaining four
        // types match the ones that TeaserStandardDtoMapper resolves.
        return TeaserToiMiddleDtoMapper(
            scope.get<ImageDtoMapper>(),
            scope.get<SportTypeParser>(),
            scope.get<TargetContentTypeMapper>(),
            scope.get<VideoDurationMapper>()
        )
    }
}
