/*
 * Koin-style factory that resolves four collaborators from the scope by type and hands them to a
 * new PageDtoMapper; the parameters are unused and the result is typed as Any.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.blu.provider.GalviLinBanner1PreviousTeaserIdentificationProvider
import ch.blick.news.news.data.mapper.page.MetadataDtoMapper
import ch.blick.news.news.data.page.dto.mapper.PageDtoMapper
import ch.blick.news.news.data.page.dto.mapper.PageTopicDtoMapper
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PageDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each lookup is by type, and Koin throws if any of the four has no reachable definition,
        // so no mapper is built; the argument order below must match PageDtoMapper's constructor.
        val metadataDtoMapper = scope.get<MetadataDtoMapper>()
        val pageTopicDtoMapper = scope.get<PageTopicDtoMapper>()
        val ra1PtiProvider = scope.get<GalviLinBanner1PreviousTeaserIdentificationProvider>()
        val widgetDtoMapper = scope.get<WidgetDtoMapper>()
        return PageDtoMapper(metadataDtoMapper, pageTopicDtoMapper, ra1PtiProvider, widgetDtoMapper)
    }
}
