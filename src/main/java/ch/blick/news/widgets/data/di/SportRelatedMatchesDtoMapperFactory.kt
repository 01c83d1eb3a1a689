/*
 * Builds a SportRelatedMatchesDtoMapper on each call, passing its single constructor dependency by
 * position after resolving it from the Koin scope by inferred type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportRelatedMatchesDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportRelatedMatchesDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportRelatedMatchesDtoMapper(scope.get())

}
