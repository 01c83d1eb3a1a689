/*
 * Builds a SolroRiaDtoMapper for Koin from three collaborators resolved out of the scope, drawn
 * from the image, widgets and base data packages.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.mapper.SolroRiaDtoMapper
import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SolroRiaDtoMapperFactory : Function2<Scope, ParametersHolder, SolroRiaDtoMapper> {
    /**
     * ImageDtoMapper, SectionHeaderDtoMapper and VideoDurationMapper are passed positionally in
     * that order; SectionHeaderDtoMapper in turn requires SectionHeaderLogoDtoMapper in the scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SolroRiaDtoMapper = SolroRiaDtoMapper(
        scope.get<ImageDtoMapper>(),
        scope.get<SectionHeaderDtoMapper>(),
        scope.get<VideoDurationMapper>(),
    )
}
