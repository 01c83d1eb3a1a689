/*
 * Supplies Koin with an ElreVanDtoMapper, resolving the section header, horizontal teaser and
 * video teaser mappers from the scope that asks for it.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.ElreVanDtoMapper
import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardHorizontalDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserToiVideoDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ElreVanDtoMapperDefinition : Function2<Scope, ParametersHolder, ElreVanDtoMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ElreVanDtoMapper {
        // Lookups run left to right in constructor order; if any type has no definition, scope.get
        // throws and no mapper is built.
        return ElreVanDtoMapper(
            scope.get<SectionHeaderDtoMapper>(),
            scope.get<TeaserStandardHorizontalDtoMapper>(),
            scope.get<TeaserToiVideoDtoMapper>()
        )
    }
}
