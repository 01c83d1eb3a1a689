/*
 * Koin factory function building a SectionHeaderDtoParser whose two constructor arguments are each
 * resolved from the scope by type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.SectionHeaderDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SectionHeaderDtoParserFactory : (Scope, ParametersHolder) -> SectionHeaderDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        SectionHeaderDtoParser(scope.get(), scope.get())
}
