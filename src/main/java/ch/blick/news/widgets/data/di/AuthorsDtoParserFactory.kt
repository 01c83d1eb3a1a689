/*
 * Builds an AuthorsDtoParser for Koin, resolving both of its parsers from the scope at call time.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.author.AuthorsDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthorsDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Arguments go by position, ImageDtoParser then LinkDtoParser, and Koin throws if either
        // is undefined.
        return AuthorsDtoParser(
            scope.get<ImageDtoParser>(),
            scope.get<LinkDtoParser>()
        )
    }
}
