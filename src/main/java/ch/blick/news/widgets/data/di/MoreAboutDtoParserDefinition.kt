/*
 * Supplies Koin with a MoreAboutDtoParser that combines a section header parser and a horizontal
 * teaser parser from the requesting scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.MoreAboutDtoParser
import ch.blick.news.widgets.data.parser.SectionHeaderDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHorizontalDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MoreAboutDtoParserDefinition: Function2<Scope, ParametersHolder, MoreAboutDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MoreAboutDtoParser {
        // The header parser is passed first and the teaser parser second; if either lookup fails,
        // scope.get throws.
        return MoreAboutDtoParser(
            scope.get<SectionHeaderDtoParser>(),
            scope.get<TeaserStandardHorizontalDtoParser>()
        )
    }
}
