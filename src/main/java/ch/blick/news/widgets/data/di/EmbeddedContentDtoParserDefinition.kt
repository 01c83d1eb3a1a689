/*
 * Koin definition for EmbeddedContentDtoParser, which takes nothing from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.EmbeddedContentDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EmbeddedContentDtoParserDefinition : Function2<Scope, ParametersHolder, EmbeddedContentDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EmbeddedContentDtoParser {
        // Each call creates a new parser; how often Koin calls this depends on how it is
        // registered.
        return EmbeddedContentDtoParser()
    }
}
