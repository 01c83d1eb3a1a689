/*
 * Koin definition function: each invoke builds a new AdBrandStudioDtoMapper around the
 * ImageDtoMapper that the calling scope resolves.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.mapper.ad.AdBrandStudioDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AdBrandStudioDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Koin throws here if no ImageDtoMapper definition can be reached from this scope, so no
        // mapper is built.
        val imageDtoMapper = scope.get<ImageDtoMapper>()
        return AdBrandStudioDtoMapper(
            imageDtoMapper = imageDtoMapper,
        )
    }
}
