/*
 * Returns a new SportHeimspielWorldCupDtoParser each time Koin runs it. The parser needs no
 * dependencies, so both incoming arguments are left unused.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportHeimspielWorldCupDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielWorldCupDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return SportHeimspielWorldCupDtoParser()
    }
}
