package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.MelsaToDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No dependencies; each invocation constructs a fresh MelsaToDtoParser instance.
 */
class MelsaToDtoParserDefinition : Function2<Scope, ParametersHolder, MelsaToDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MelsaToDtoParser {
        return MelsaToDtoParser()
    }
}
