/*
 * Builds a new SportHeimspielSolvoLinDtoParser each time Koin calls it. The parser has no
 * constructor arguments, so scope and parameters stay unused.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportHeimspielSolvoLinDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielSolvoLinDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return SportHeimspielSolvoLinDtoParser()
    }
}
