/*
 * Supplies a new PianoInlineDtoMapper on each call, shaped as Koin's Scope-and-parameters
 * definition function for direct registration.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.PianoInlineDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PianoInlineDtoMapperFactory : Function2<Scope, ParametersHolder, PianoInlineDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): PianoInlineDtoMapper = PianoInlineDtoMapper()
}
