/*
 * Koin factory function that builds a TimestampDtoParser, resolving its single constructor
 * dependency from the supplied scope by type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.TimestampDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimestampDtoParserFactory : (Scope, ParametersHolder) -> TimestampDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = TimestampDtoParser(scope.get())
}
