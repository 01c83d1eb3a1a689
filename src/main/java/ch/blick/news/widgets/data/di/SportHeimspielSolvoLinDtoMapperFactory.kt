/*
 * Constructs a SportHeimspielSolvoLinDtoMapper with no arguments each time it is called, leaving
 * the scope and the holder unused.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportHeimspielSolvoLinDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielSolvoLinDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportHeimspielSolvoLinDtoMapper()
}
