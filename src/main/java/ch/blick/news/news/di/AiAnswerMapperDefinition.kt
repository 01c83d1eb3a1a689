/*
 * Koin factory that returns a new AiAnswerMapper on each call and takes nothing from the scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.mapper.AiAnswerMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AiAnswerMapperDefinition : (Scope, ParametersHolder) -> AiAnswerMapper {
    override fun invoke(it: Scope, parameters: ParametersHolder) = AiAnswerMapper()
}
