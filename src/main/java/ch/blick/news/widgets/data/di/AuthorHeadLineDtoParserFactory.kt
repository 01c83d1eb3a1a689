/*
 * Builds an AuthorHeadLineDtoParser for Koin, wiring in the ImageDtoParser it needs from the
 * calling scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.author.AuthorHeadLineDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthorHeadLineDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // ImageDtoParser must already be defined in the scope, or Koin throws here.
        return AuthorHeadLineDtoParser(
            scope.get<ImageDtoParser>()
        )
    }
}
