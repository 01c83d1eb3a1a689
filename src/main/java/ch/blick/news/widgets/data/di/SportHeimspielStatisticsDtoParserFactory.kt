/*
 * Koin factory producing a new SportHeimspielStatisticsDtoParser per call. It resolves nothing
 * from the scope and does not read the parameters holder.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportHeimspielStatisticsDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielStatisticsDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return SportHeimspielStatisticsDtoParser()
    }
}
