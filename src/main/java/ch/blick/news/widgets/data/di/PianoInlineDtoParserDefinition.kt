/*
 * Koin definition for PianoInlineDtoParser, built without any scope lookups.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.PianoInlineDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PianoInlineDtoParserDefinition: Function2<Scope, ParametersHolder, PianoInlineDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PianoInlineDtoParser {
        // Every call creates a fresh parser; any reuse depends on the Koin registration.
        return PianoInlineDtoParser()
    }
}
