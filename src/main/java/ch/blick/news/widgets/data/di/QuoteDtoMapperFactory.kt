/*
 * Supplies a new QuoteDtoMapper on each call, shaped as Koin's Scope-and-parameters definition
 * function for direct registration.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.QuoteDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class QuoteDtoMapperFactory : Function2<Scope, ParametersHolder, QuoteDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): QuoteDtoMapper = QuoteDtoMapper()
}
