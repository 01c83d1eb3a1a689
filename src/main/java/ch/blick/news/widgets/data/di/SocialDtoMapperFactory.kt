/*
 * Supplies a new SocialDtoMapper on each call, shaped as Koin's Scope-and-parameters definition
 * function for direct registration.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.SocialDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SocialDtoMapperFactory : Function2<Scope, ParametersHolder, SocialDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SocialDtoMapper = SocialDtoMapper()
}
