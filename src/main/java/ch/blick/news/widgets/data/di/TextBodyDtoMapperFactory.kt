/*
 * Supplies a new TextBodyDtoMapper on each call, shaped as Koin's Scope-and-parameters definition
 * function for direct registration.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.TextBodyDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TextBodyDtoMapperFactory : Function2<Scope, ParametersHolder, TextBodyDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): TextBodyDtoMapper = TextBodyDtoMapper()
}
