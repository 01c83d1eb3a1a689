/*
 * Creates a SportStadiumInfoDtoMapper on each call; its one constructor argument is resolved from
 * the Koin scope by the inferred parameter type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportStadiumInfoDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportStadiumInfoDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportStadiumInfoDtoMapper(scope.get())

}
