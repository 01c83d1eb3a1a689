/*
 * Supplies Koin with an AiArticleSummaryDtoParser, built without resolving anything from the
 * scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.ai.AiArticleSummaryDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AiArticleSummaryDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Each call returns a new instance, typed only as Any.
        return AiArticleSummaryDtoParser()
    }
}
