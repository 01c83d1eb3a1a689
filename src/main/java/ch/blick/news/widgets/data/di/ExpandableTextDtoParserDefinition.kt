/*
 * Koin definition for ExpandableTextDtoParser, which needs nothing from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.ExpandableTextDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExpandableTextDtoParserDefinition: Function2<Scope, ParametersHolder, ExpandableTextDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ExpandableTextDtoParser {
        // Returns a new parser on every call; reuse across calls is decided by the Koin
        // registration.
        return ExpandableTextDtoParser()
    }
}
