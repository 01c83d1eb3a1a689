/*
 * Koin-style factory function that returns a new AiAnswerDtoMapper on every invocation and ignores
 * both the scope and the parameters.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.ai.dto.mapper.AiAnswerDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AiAnswerDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return AiAnswerDtoMapper()
    }
}
