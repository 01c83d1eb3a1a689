/*
 * Koin factory function that builds a TopThemenDtoParser, fetching its single constructor argument
 * from the given scope by type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.TopThemenDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopThemenDtoParserFactory : (Scope, ParametersHolder) -> TopThemenDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = TopThemenDtoParser(scope.get())
}
