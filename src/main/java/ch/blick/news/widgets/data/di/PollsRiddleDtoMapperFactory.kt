/*
 * Supplies a new PollsRiddleDtoMapper on each call, shaped as Koin's Scope-and-parameters
 * definition function for direct registration.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.PollsRiddleDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PollsRiddleDtoMapperFactory : Function2<Scope, ParametersHolder, PollsRiddleDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): PollsRiddleDtoMapper = PollsRiddleDtoMapper()
}
