/*
 * Returns a new SportHeimspielLiveCenterDtoMapper on each invocation, with no lookups in the scope
 * and no use of the passed parameters.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportHeimspielLiveCenterDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielLiveCenterDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportHeimspielLiveCenterDtoMapper()
}
