/*
 * Koin factory function that returns a new TitleDtoParser, which needs no constructor arguments,
 * on each call.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.TitleDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TitleDtoParserFactory : (Scope, ParametersHolder) -> TitleDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = TitleDtoParser()
}
