/*
 * Produces a SportRelatedEntitiesDtoMapper on each call; its item mapper comes from the scope, so
 * a SportRelatedEntitiesItemDtoMapper must be resolvable in that scope at invocation time.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportRelatedEntitiesDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportRelatedEntitiesDtoMapperFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, holder: ParametersHolder) =
        SportRelatedEntitiesDtoMapper(sportRelatedEntitiesItemDtoMapper = scope.get())

}
