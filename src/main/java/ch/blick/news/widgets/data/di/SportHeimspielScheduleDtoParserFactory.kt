/*
 * Koin factory that creates a new SportHeimspielScheduleDtoParser per call. Nothing is resolved
 * from the scope, and the parameters holder is not read.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportHeimspielScheduleDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielScheduleDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return SportHeimspielScheduleDtoParser()
    }
}
