/*
 * Returns a fresh SportHeimspielResultDtoParser each time Koin invokes it. The parser is built
 * without dependencies, so both arguments are ignored.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportHeimspielResultDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielResultDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return SportHeimspielResultDtoParser()
    }
}
