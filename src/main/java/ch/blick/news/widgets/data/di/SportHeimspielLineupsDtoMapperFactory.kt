/*
 * Returns a new SportHeimspielLineupsDtoMapper each time it is invoked; the mapper has no
 * dependencies, so both arguments go unused.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportHeimspielLineupsDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielLineupsDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportHeimspielLineupsDtoMapper()
}
