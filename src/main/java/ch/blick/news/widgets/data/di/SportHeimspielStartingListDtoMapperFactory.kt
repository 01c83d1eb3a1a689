/*
 * Returns a fresh SportHeimspielStartingListDtoMapper every time it is called, needing nothing
 * from the Koin scope or the injected parameters.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportHeimspielStartingListDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielStartingListDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportHeimspielStartingListDtoMapper()
}
