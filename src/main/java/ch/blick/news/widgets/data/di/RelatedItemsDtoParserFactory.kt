/*
 * Koin factory function that builds a RelatedItemsDtoParser, fetching its one constructor argument
 * from the scope by type inference.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.RelatedItemsDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RelatedItemsDtoParserFactory : (Scope, ParametersHolder) -> RelatedItemsDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        RelatedItemsDtoParser(scope.get())
}
