package ch.blick.news.news.data.di

import ch.blick.news.news.data.ralrafen.dto.parser.RalraFenPageDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds RalraFenPageDtoParser from three scope lookups. The ParametersHolder values are never
 * consulted.
 */
class RalraFenPageDtoParserDefinition : Function2<Scope, ParametersHolder, RalraFenPageDtoParser> {
    override fun invoke(
        it: Scope,
        _it: ParametersHolder
    ): RalraFenPageDtoParser = RalraFenPageDtoParser(
        it.get(),
        it.get(),
        it.get(),
    )
}
