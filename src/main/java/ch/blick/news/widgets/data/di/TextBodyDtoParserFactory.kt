/*
 * Koin factory function returning a new TextBodyDtoParser per call, constructed without any
 * scope-resolved dependencies.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.TextBodyDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TextBodyDtoParserFactory : (Scope, ParametersHolder) -> TextBodyDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = TextBodyDtoParser()
}
