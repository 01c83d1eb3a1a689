/*
 * Supplies a new TitleDtoMapper on each call, shaped as Koin's Scope-and-parameters definition
 * function for direct registration.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.TitleDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TitleDtoMapperFactory : Function2<Scope, ParametersHolder, TitleDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): TitleDtoMapper = TitleDtoMapper()
}
