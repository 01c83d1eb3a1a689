/*
 * Koin definition for ListicleTitleDtoParser, which needs nothing from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.ListicleTitleDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ListicleTitleDtoParserDefinition: Function2<Scope, ParametersHolder, ListicleTitleDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ListicleTitleDtoParser {
        // A new parser on each call; reuse is governed by how Koin registers this definition.
        return ListicleTitleDtoParser()
    }
}
