/*
 * Builds a fresh LeadImageDtoMapper per call around an ImageDtoMapper taken from the Koin scope.
 * Nothing in the parameters holder is used.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.mapper.LeadImageDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LeadImageDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        // Resolution fails with a Koin exception when no ImageDtoMapper is defined.
        val imageDtoMapper = scope.get<ImageDtoMapper>()
        return LeadImageDtoMapper(imageDtoMapper)
    }
}
