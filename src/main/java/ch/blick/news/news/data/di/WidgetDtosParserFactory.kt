/*
 * Koin-style factory that resolves a WidgetDtoParserFactory and a WidgetKindParser from the scope
 * and combines them into a new WidgetDtosParser on every invocation.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.page.dto.parser.WidgetDtosParser
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.parser.WidgetKindParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WidgetDtosParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The WidgetDtoParserFactory resolved here is a separate, scope-provided dependency and is
        // not this Koin factory class.
        val widgetsDtoParserFactory = scope.get<WidgetDtoParserFactory>()
        val widgetKindParser = scope.get<WidgetKindParser>()
        return WidgetDtosParser(widgetsDtoParserFactory, widgetKindParser)
    }
}
