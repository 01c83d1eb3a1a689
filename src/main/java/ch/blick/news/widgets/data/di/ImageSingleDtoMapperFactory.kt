/*
 * Creates a new ImageSingleDtoMapper on each call by pulling the shared ImageDtoMapper from the
 * Koin scope. Extra parameters are ignored.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.mapper.ImageSingleDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImageSingleDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        // Koin throws here if no ImageDtoMapper definition is reachable from this scope.
        val imageDtoMapper = scope.get<ImageDtoMapper>()
        return ImageSingleDtoMapper(imageDtoMapper)
    }
}
