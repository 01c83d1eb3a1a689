/*
 * Supplies a new SportEntityRelatedMatchesDtoMapper on each call, resolving its sportTypeParser
 * from the Koin scope by the expected parameter type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportEntityRelatedMatchesDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportEntityRelatedMatchesDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportEntityRelatedMatchesDtoMapper(sportTypeParser = scope.get())

}
