/*
 * Builds a TopicFmtOverviewDtoMapper for Koin around an ImageDtoMapper resolved from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.mapper.TopicFmtOverviewDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TopicFmtOverviewDtoMapperFactory : Function2<Scope, ParametersHolder, TopicFmtOverviewDtoMapper> {
    /**
     * ImageDtoMapper lives in the image package, so that module must be loaded into the same Koin
     * scope before this is invoked.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): TopicFmtOverviewDtoMapper = TopicFmtOverviewDtoMapper(
        scope.get<ImageDtoMapper>(),
    )
}
