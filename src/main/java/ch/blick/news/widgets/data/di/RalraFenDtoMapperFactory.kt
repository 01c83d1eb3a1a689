/*
 * Returns a new RalraFenDtoMapper on each call and needs nothing from the scope or the parameters.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.RalraFenDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RalraFenDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = RalraFenDtoMapper()
}
