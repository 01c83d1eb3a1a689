/*
 * Builds a new SportHeimspielScheduleDtoMapper whenever it is invoked, without resolving anything
 * from the scope or the parameters.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportHeimspielScheduleDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielScheduleDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportHeimspielScheduleDtoMapper()
}
