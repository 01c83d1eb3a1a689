/*
 * Koin factory function that creates a SocialDtoParser, obtaining its one constructor argument
 * from the scope by type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.SocialDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SocialDtoParserFactory : (Scope, ParametersHolder) -> SocialDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SocialDtoParser(scope.get())
}
