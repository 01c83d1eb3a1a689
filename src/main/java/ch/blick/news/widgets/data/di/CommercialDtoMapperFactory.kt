/*
 * Koin definition function that builds a CommercialDtoMapper around the ImageDtoMapper that the
 * calling scope provides.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.mapper.common.CommercialDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommercialDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Koin throws here if no ImageDtoMapper definition is reachable, so no CommercialDtoMapper
        // is created.
        val imageDtoMapper = scope.get<ImageDtoMapper>()
        return CommercialDtoMapper(
            imageDtoMapper = imageDtoMapper,
        )
    }
}
