/*
 * Supplies a new RecommendationsDtoMapper on each call, shaped as Koin's Scope-and-parameters
 * definition function so it can be registered directly.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.RecommendationsDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RecommendationsDtoMapperFactory : Function2<Scope, ParametersHolder, RecommendationsDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): RecommendationsDtoMapper = RecommendationsDtoMapper()
}
