/*
 * Produces a new SportHeimspielResultDtoMapper on every invoke; it takes no dependencies, so the
 * scope and parameters are not read.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportHeimspielResultDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielResultDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportHeimspielResultDtoMapper()
}
