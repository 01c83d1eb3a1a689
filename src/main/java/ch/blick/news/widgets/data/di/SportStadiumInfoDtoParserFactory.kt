/*
 * Returns a fresh SportStadiumInfoDtoParser on each Koin call. The parser takes no dependencies,
 * so both arguments go unused.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportStadiumInfoDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportStadiumInfoDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return SportStadiumInfoDtoParser()
    }
}
