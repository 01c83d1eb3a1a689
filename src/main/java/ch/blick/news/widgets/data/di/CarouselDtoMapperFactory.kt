/*
 * Koin definition function that builds a CarouselDtoMapper from four mappers resolved out of one
 * scope: an ad mapper, a personalization mapper, a section header mapper and a vertical teaser
 * mapper. Two of them have definition functions of their own in this package.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.CarouselDtoMapper
import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper
import ch.blick.news.widgets.data.mapper.ad.AdRingierDtoMapper
import ch.blick.news.widgets.data.mapper.common.PersonalizationDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardVerticalDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CarouselDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // The four lookups do not use each other's results, so their order carries no meaning; the
        // first that finds no definition makes Koin throw and stops construction.
        val adRingierDtoMapper = scope.get<AdRingierDtoMapper>()
        val personalizationDtoMapper = scope.get<PersonalizationDtoMapper>()
        val sectionHeaderDtoMapper = scope.get<SectionHeaderDtoMapper>()
        val teaserStandardVerticalDtoMapper = scope.get<TeaserStandardVerticalDtoMapper>()
        // Named arguments tie each resolved mapper to its constructor parameter, so reordering
        // either list cannot swap two dependencies.
        return CarouselDtoMapper(
            adRingierDtoMapper = adRingierDtoMapper,
            personalizationDtoMapper = personalizationDtoMapper,
            sectionHeaderDtoMapper = sectionHeaderDtoMapper,
            teaserStandardVerticalDtoMapper = teaserStandardVerticalDtoMapper,
        )
    }
}
