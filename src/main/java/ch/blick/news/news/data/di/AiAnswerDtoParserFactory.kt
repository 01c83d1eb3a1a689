/*
 * Koin-style factory function that returns a new AiAnswerDtoParser on every invocation and ignores
 * both the scope and the parameters.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.ai.dto.parser.AiAnswerDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AiAnswerDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return AiAnswerDtoParser()
    }
}
