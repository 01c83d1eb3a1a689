/*
 * Creates a new SportHeimspielStartingLineupDtoMapper on each invocation; the mapper has no
 * constructor dependencies, so the scope and parameters stay untouched.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportHeimspielStartingLineupDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielStartingLineupDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportHeimspielStartingLineupDtoMapper()
}
