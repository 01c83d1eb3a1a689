/*
 * Koin definition for PianoContainerDtoParser, which has no dependencies to resolve.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.PianoContainerDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PianoContainerDtoParserDefinition: Function2<Scope, ParametersHolder, PianoContainerDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PianoContainerDtoParser {
        // Returns a new instance per call; sharing is decided by how Koin registers this
        // definition.
        return PianoContainerDtoParser()
    }
}
