/*
 * Builds a SectionHeaderDtoMapper for Koin around a SectionHeaderLogoDtoMapper resolved from the
 * scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper
import ch.blick.news.widgets.data.mapper.SectionHeaderLogoDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SectionHeaderDtoMapperFactory : Function2<Scope, ParametersHolder, SectionHeaderDtoMapper> {
    /**
     * SectionHeaderLogoDtoMapper must be registered in the same scope; its own factory needs no
     * dependencies, so it can be resolved first.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SectionHeaderDtoMapper = SectionHeaderDtoMapper(
        scope.get<SectionHeaderLogoDtoMapper>(),
    )
}
