/*
 * Koin definition that returns a fresh AiQuestionDtoMapper from its empty constructor; neither the
 * Scope nor the ParametersHolder is consulted.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.ai.dto.mapper.AiQuestionDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AiQuestionDtoMapperDefinition : Function2<Scope, ParametersHolder, AiQuestionDtoMapper> {
    override fun invoke(
        _it: Scope,
        it: ParametersHolder
    ): AiQuestionDtoMapper = AiQuestionDtoMapper()
}
