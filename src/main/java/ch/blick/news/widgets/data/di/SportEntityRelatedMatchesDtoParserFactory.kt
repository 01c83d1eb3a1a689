/*
 * Supplies Koin with a SportEntityRelatedMatchesDtoParser, built without resolving anything from
 * the scope it is given.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportEntityRelatedMatchesDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportEntityRelatedMatchesDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Each call returns a new instance, typed only as Any.
        return SportEntityRelatedMatchesDtoParser()
    }
}
