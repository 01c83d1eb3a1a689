/*
 * Builds a fresh AiQuestionMapper on each invoke, taking nothing from the Koin scope or the passed
 * parameters.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.mapper.AiQuestionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AiQuestionMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        AiQuestionMapper()
}
