/*
 * Creates a new SportHeimspielLiveCenterDtoParser per call for Koin. The parser takes no
 * constructor arguments, so the scope and parameters go unused.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportHeimspielLiveCenterDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielLiveCenterDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return SportHeimspielLiveCenterDtoParser()
    }
}
