/*
 * Koin factory that wires a new SportRelatedMatchesDtoParser to a LinkDtoParser resolved from the
 * scope. Call-time parameters are not used.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.sport.SportRelatedMatchesDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportRelatedMatchesDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        // If no LinkDtoParser definition is reachable from this scope, Koin throws here.
        val linkDtoParser = scope.get<LinkDtoParser>()
        return SportRelatedMatchesDtoParser(linkDtoParser)
    }
}
