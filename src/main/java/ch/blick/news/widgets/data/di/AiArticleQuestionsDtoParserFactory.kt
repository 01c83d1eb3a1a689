/*
 * Supplies Koin with an AiArticleQuestionsDtoParser, built without resolving anything from the
 * scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.ai.AiArticleQuestionsDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AiArticleQuestionsDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Each call returns a new instance, typed only as Any.
        return AiArticleQuestionsDtoParser()
    }
}
