/*
 * Koin factory function that builds a TopListDtoParser with one constructor dependency resolved
 * from the scope by type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.TopListDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopListDtoParserFactory : (Scope, ParametersHolder) -> TopListDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = TopListDtoParser(scope.get())
}
