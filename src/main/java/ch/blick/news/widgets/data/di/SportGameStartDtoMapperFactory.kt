/*
 * Creates a SportGameStartDtoMapper on each call; its sportTypeParser is looked up in the Koin
 * scope, so a definition for that type must be registered there.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportGameStartDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportGameStartDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportGameStartDtoMapper(sportTypeParser = scope.get())

}
