/*
 * Supplies a new PaywallInlineDtoMapper on each call, shaped as Koin's Scope-and-parameters
 * definition function so it can be registered directly.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.PaywallInlineDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PaywallInlineDtoMapperFactory : Function2<Scope, ParametersHolder, PaywallInlineDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): PaywallInlineDtoMapper = PaywallInlineDtoMapper()
}
