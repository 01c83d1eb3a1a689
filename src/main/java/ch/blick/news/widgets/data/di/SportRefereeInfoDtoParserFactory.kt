/*
 * Creates a new SportRefereeInfoDtoParser per Koin call. The parser has no constructor arguments,
 * so the scope and parameters are not consulted.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportRefereeInfoDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportRefereeInfoDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return SportRefereeInfoDtoParser()
    }
}
