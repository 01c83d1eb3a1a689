/*
 * Koin factory function building a SectionPaginatedContentDtoParser from two scope-resolved
 * arguments; resolution fails with a Koin exception if either type lacks a definition.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.SectionPaginatedContentDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SectionPaginatedContentDtoParserFactory :
    (Scope, ParametersHolder) -> SectionPaginatedContentDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        SectionPaginatedContentDtoParser(scope.get(), scope.get())
}
