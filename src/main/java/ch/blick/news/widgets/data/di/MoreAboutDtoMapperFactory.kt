/*
 * Builds a MoreAboutDtoMapper for Koin from two mappers resolved out of the given scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.MoreAboutDtoMapper
import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardHorizontalDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MoreAboutDtoMapperFactory : Function2<Scope, ParametersHolder, MoreAboutDtoMapper> {
    /**
     * Both SectionHeaderDtoMapper and TeaserStandardHorizontalDtoMapper must be registered in the
     * scope before this runs; they are passed positionally in that order.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MoreAboutDtoMapper = MoreAboutDtoMapper(
        scope.get<SectionHeaderDtoMapper>(),
        scope.get<TeaserStandardHorizontalDtoMapper>(),
    )
}
