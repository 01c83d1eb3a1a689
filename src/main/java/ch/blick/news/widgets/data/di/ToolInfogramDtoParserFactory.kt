/*
 * Koin factory function creating a ToolInfogramDtoParser on every call; the parser is built with
 * an empty constructor.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.ToolInfogramDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ToolInfogramDtoParserFactory : (Scope, ParametersHolder) -> ToolInfogramDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = ToolInfogramDtoParser()
}
