/*
 * Builds a RelatedItemsDtoMapper for Koin around a TeaserStandardHorizontalDtoMapper taken from
 * the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.RelatedItemsDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardHorizontalDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RelatedItemsDtoMapperFactory : Function2<Scope, ParametersHolder, RelatedItemsDtoMapper> {
    /**
     * Resolution happens on every call, so TeaserStandardHorizontalDtoMapper must already be
     * registered in the scope when this is invoked.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): RelatedItemsDtoMapper = RelatedItemsDtoMapper(
        scope.get<TeaserStandardHorizontalDtoMapper>(),
    )
}
