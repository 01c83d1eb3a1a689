/*
 * Gives Koin a way to create a TeaserStandardDtoMapper. Four collaborators are resolved from the
 * scope and passed into the constructor, and each call returns a new instance.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserStandardDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // The CommercialDtoMapper used by the horizontal and vertical variants is left out here.
        // Each lookup must succeed or the whole construction fails.
        return TeaserStandardDtoMapper(
            scope.get<ImageDtoMapper>(),
            scope.get<SportTypeParser>(),
            scope.get<TargetContentTypeMapper>(),
            scope.get<VideoDurationMapper>()
        )
    }
}
