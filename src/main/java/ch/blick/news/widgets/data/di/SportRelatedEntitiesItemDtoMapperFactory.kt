/*
 * Returns a new SportRelatedEntitiesItemDtoMapper on each call and fetches its image DTO mapper
 * from the Koin scope; SportRelatedEntitiesDtoMapperFactory asks the scope for this type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportRelatedEntitiesItemDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportRelatedEntitiesItemDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        SportRelatedEntitiesItemDtoMapper(imageDtoMapper = scope.get())

}
