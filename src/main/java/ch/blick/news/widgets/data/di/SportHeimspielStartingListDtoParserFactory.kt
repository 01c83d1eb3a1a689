/*
 * Creates a new SportHeimspielStartingListDtoParser every time Koin invokes it. The parser takes
 * no arguments, so neither the scope nor the parameters holder is used.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportHeimspielStartingListDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielStartingListDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return SportHeimspielStartingListDtoParser()
    }
}
