/*
 * Koin definition that returns a fresh AiQuestionDtoParser from its empty constructor; neither the
 * Scope nor the ParametersHolder is consulted.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.ai.dto.parser.AiQuestionDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AiQuestionDtoParserDefinition : Function2<Scope, ParametersHolder, AiQuestionDtoParser> {
    override fun invoke(
        _it: Scope,
        it: ParametersHolder
    ): AiQuestionDtoParser = AiQuestionDtoParser()
}
