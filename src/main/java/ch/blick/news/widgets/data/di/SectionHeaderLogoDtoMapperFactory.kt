/*
 * Supplies a new SectionHeaderLogoDtoMapper on each call; it needs nothing from the scope, and
 * SectionHeaderDtoMapperFactory resolves it from there.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.SectionHeaderLogoDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SectionHeaderLogoDtoMapperFactory : Function2<Scope, ParametersHolder, SectionHeaderLogoDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SectionHeaderLogoDtoMapper = SectionHeaderLogoDtoMapper()
}
