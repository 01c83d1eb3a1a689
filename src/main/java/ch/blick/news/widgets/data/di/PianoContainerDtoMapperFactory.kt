/*
 * Supplies a new PianoContainerDtoMapper on each call, shaped as Koin's Scope-and-parameters
 * definition function so it can be registered directly.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.PianoContainerDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PianoContainerDtoMapperFactory : Function2<Scope, ParametersHolder, PianoContainerDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): PianoContainerDtoMapper = PianoContainerDtoMapper()
}
