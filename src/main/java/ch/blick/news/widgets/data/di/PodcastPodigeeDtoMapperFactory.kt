/*
 * Supplies a new PodcastPodigeeDtoMapper on each call, shaped as Koin's Scope-and-parameters
 * definition function so it can be registered directly.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.PodcastPodigeeDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PodcastPodigeeDtoMapperFactory : Function2<Scope, ParametersHolder, PodcastPodigeeDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): PodcastPodigeeDtoMapper = PodcastPodigeeDtoMapper()
}
