/*
 * Koin factory function that builds a SectionHeaderLogoDtoParser, resolving its single constructor
 * dependency from the given scope by type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.SectionHeaderLogoDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SectionHeaderLogoDtoParserFactory : (Scope, ParametersHolder) -> SectionHeaderLogoDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        SectionHeaderLogoDtoParser(scope.get())
}
