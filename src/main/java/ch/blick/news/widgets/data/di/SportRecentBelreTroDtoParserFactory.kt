/*
 * Koin factory that builds a fresh SportRecentBelreTroDtoParser on every call. Nothing is taken
 * from the scope, and the parameters holder goes unread.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportRecentBelreTroDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportRecentBelreTroDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return SportRecentBelreTroDtoParser()
    }

}
