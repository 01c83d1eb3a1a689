/*
 * Builds a SectionPaginatedContentDtoMapper for Koin from an ad mapper and a list-item teaser
 * mapper, both resolved out of the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.SectionPaginatedContentDtoMapper
import ch.blick.news.widgets.data.mapper.ad.AdRingierDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserListItemDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SectionPaginatedContentDtoMapperFactory : Function2<Scope, ParametersHolder, SectionPaginatedContentDtoMapper> {
    /**
     * AdRingierDtoMapper and TeaserListItemDtoMapper must both be registered before this runs;
     * they are passed positionally in that order, ad mapper first.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SectionPaginatedContentDtoMapper = SectionPaginatedContentDtoMapper(
        scope.get<AdRingierDtoMapper>(),
        scope.get<TeaserListItemDtoMapper>(),
    )
}
