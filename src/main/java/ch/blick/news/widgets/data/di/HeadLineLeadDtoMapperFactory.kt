/*
 * Builds a HeadLineLeadDtoMapper for Koin from the date and image mappers held in the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.mapper.HeadLineLeadDtoMapper
import ch.blick.news.widgets.data.mapper.common.DateDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HeadLineLeadDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Arguments go by position, DateDtoMapper then ImageDtoMapper, and Koin throws if either
        // is undefined in the scope.
        return HeadLineLeadDtoMapper(
            scope.get<DateDtoMapper>(),
            scope.get<ImageDtoMapper>()
        )
    }
}
