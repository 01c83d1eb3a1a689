/*
 * Supplies Koin with a TeaserListItemDtoMapper. Invoke pulls six collaborators out of the given
 * scope and passes them straight into the constructor, so each call yields a new mapper instance.
 * It is the only factory here that also needs a DateParser.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.widgets.data.mapper.common.CommercialDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserListItemDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserListItemDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Kotlin evaluates these arguments left to right, so the lookups happen in this order. If
        // any of the six types has no definition in the scope, scope.get throws and no mapper is
        // created.
        return TeaserListItemDtoMapper(
            scope.get<CommercialDtoMapper>(),
            scope.get<DateParser>(),
            scope.get<ImageDtoMapper>(),
            scope.get<SportTypeParser>(),
            scope.get<TargetContentTypeMapper>(),
            scope.get<VideoDurationMapper>()
        )
    }
}
