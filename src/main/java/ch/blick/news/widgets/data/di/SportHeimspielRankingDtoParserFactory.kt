/*
 * Koin factory that builds a new SportHeimspielRankingDtoParser on every call. Neither the scope
 * nor the parameters are read because the parser has none.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportHeimspielRankingDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielRankingDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return SportHeimspielRankingDtoParser()
    }
}
