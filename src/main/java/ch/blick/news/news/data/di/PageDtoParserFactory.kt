/*
 * Koin-style factory that resolves the metadata, page-topic and widget-list parsers from the scope
 * and passes them to a new PageDtoParser; the parameters are unused.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.page.dto.parser.PageDtoParser
import ch.blick.news.news.data.page.dto.parser.PageTopicDtoParser
import ch.blick.news.news.data.page.dto.parser.WidgetDtosParser
import ch.blick.news.news.data.parser.page.MetadataDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PageDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Koin throws on the first type here without a reachable definition, so PageDtoParser is
        // only created once all three parsers resolve.
        val metadataDtoParser = scope.get<MetadataDtoParser>()
        val pageTopicDtoParser = scope.get<PageTopicDtoParser>()
        val widgetDtosParser = scope.get<WidgetDtosParser>()
        return PageDtoParser(metadataDtoParser, pageTopicDtoParser, widgetDtosParser)
    }
}
