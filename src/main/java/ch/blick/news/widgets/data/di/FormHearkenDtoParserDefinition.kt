/*
 * Koin definition for FormHearkenDtoParser, built without any scope lookups.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.FormHearkenDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FormHearkenDtoParserDefinition : Function2<Scope, ParametersHolder, FormHearkenDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FormHearkenDtoParser {
        // Every invocation creates a separate parser; any sharing comes from the Koin
        // registration.
        return FormHearkenDtoParser()
    }
}
