/*
 * Koin definition function that returns a new AiArticleSummaryDtoMapper on every invoke; it has no
 * constructor dependencies, so nothing is resolved from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.ai.AiArticleSummaryDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AiArticleSummaryDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return AiArticleSummaryDtoMapper()
    }
}
