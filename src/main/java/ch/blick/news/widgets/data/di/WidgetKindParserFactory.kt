/*
 * Koin factory function that returns a new WidgetKindParser on each call, constructed with no
 * arguments at all.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.WidgetKindParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WidgetKindParserFactory : (Scope, ParametersHolder) -> WidgetKindParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = WidgetKindParser()
}
