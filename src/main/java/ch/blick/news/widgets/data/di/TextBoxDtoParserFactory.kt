/*
 * Koin factory function that creates a TextBoxDtoParser, pulling both of its constructor arguments
 * from the scope by inferred type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.TextBoxDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TextBoxDtoParserFactory : (Scope, ParametersHolder) -> TextBoxDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        TextBoxDtoParser(scope.get(), scope.get())
}
