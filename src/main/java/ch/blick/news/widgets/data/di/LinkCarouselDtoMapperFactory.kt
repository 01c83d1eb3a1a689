/*
 * Builds a LinkCarouselDtoMapper for Koin by resolving its ImageDtoMapper from the given scope.
 * The parameters holder is never read, and the mapper comes back typed as Any.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.mapper.LinkCarouselDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LinkCarouselDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = LinkCarouselDtoMapper(
        imageDtoMapper = scope.get<ImageDtoMapper>()
    )
}
