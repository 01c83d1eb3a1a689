/*
 * Constructs a ListicleTitleDtoMapper with no dependencies. Neither the scope nor the parameters
 * holder is touched, so each invoke returns a fresh mapper.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.ListicleTitleDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ListicleTitleDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = ListicleTitleDtoMapper()
}
