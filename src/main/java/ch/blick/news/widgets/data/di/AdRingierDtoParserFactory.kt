/*
 * Koin factory function that creates a new AdRingierDtoParser on each invocation, needing nothing
 * from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdRingierDtoParserFactory : (Scope, ParametersHolder) -> AdRingierDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = AdRingierDtoParser()
}
