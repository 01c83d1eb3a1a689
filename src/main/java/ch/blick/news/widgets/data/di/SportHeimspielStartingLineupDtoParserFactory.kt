/*
 * Koin factory that returns a fresh SportHeimspielStartingLineupDtoParser on each call. No
 * dependencies are looked up, and the passed parameters are ignored entirely.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportHeimspielStartingLineupDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielStartingLineupDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return SportHeimspielStartingLineupDtoParser()
    }
}
