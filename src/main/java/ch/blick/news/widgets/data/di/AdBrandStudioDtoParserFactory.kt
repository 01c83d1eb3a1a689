/*
 * Koin factory function that builds an AdBrandStudioDtoParser, resolving its single constructor
 * dependency from the given scope by inferred type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.ad.AdBrandStudioDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdBrandStudioDtoParserFactory : (Scope, ParametersHolder) -> AdBrandStudioDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        AdBrandStudioDtoParser(scope.get())
}
