/*
 * Koin definition that builds a RalraFenPageDtoMapper from three Scope lookups, each get()
 * resolving the type its constructor position expects; the ParametersHolder goes unused.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.ralrafen.dto.mapper.RalraFenPageDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RalraFenPageDtoMapperDefinition : Function2<Scope, ParametersHolder, RalraFenPageDtoMapper> {
    override fun invoke(
        it: Scope,
        _it: ParametersHolder
    ): RalraFenPageDtoMapper = RalraFenPageDtoMapper(
        it.get(),
        it.get(),
        it.get(),
    )
}
