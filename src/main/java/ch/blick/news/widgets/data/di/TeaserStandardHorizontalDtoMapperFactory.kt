/*
 * Creates a TeaserStandardHorizontalDtoMapper for Koin. Invoke resolves five collaborators from
 * the provided scope and hands them to the constructor, building a new mapper on every call.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.widgets.data.mapper.common.CommercialDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardHorizontalDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserStandardHorizontalDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Argument order must match the constructor's parameter order, since each lookup is typed
        // only by its generic argument. A missing definition makes scope.get throw.
        return TeaserStandardHorizontalDtoMapper(
            scope.get<CommercialDtoMapper>(),
            scope.get<ImageDtoMapper>(),
            scope.get<SportTypeParser>(),
            scope.get<TargetContentTypeMapper>(),
            scope.get<VideoDurationMapper>()
        )
    }
}
