/*
 * Koin definition function that returns a new AiArticleQuestionsDtoMapper on every invoke; the
 * mapper takes no dependencies, so the scope is not consulted.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.ai.AiArticleQuestionsDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AiArticleQuestionsDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return AiArticleQuestionsDtoMapper()
    }
}
