/*
 * Creates a SportRefereeInfoDtoMapper on each invoke and asks the Koin scope for the
 * sportTypeParser it needs; the parameters are ignored.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportRefereeInfoDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportRefereeInfoDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportRefereeInfoDtoMapper(sportTypeParser = scope.get())
}
