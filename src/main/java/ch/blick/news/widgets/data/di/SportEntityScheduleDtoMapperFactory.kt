/*
 * Creates a SportEntityScheduleDtoMapper on each call and pulls its sportTypeParser from the given
 * Koin scope; the parameters holder is ignored.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportEntityScheduleDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportEntityScheduleDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportEntityScheduleDtoMapper(sportTypeParser = scope.get())

}
