/*
 * Koin definition for HeadLineDtoParser, which has no dependencies to resolve.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.HeadLineDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HeadLineDtoParserDefinition: Function2<Scope, ParametersHolder, HeadLineDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HeadLineDtoParser {
        // A fresh parser per call; whether Koin caches it depends on the registration.
        return HeadLineDtoParser()
    }
}
