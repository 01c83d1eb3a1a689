/*
 * Supplies Koin with an ElreVanDtoParser, resolving its section header, horizontal teaser and
 * video teaser parsers from the requesting scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.ElreVanDtoParser
import ch.blick.news.widgets.data.parser.SectionHeaderDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHorizontalDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiVideoDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ElreVanDtoParserDefinition: Function2<Scope, ParametersHolder, ElreVanDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ElreVanDtoParser {
        // Argument order must match the constructor; each get throws when its type has no
        // definition reachable from this scope.
        return ElreVanDtoParser(
            scope.get<SectionHeaderDtoParser>(),
            scope.get<TeaserStandardHorizontalDtoParser>(),
            scope.get<TeaserToiVideoDtoParser>()
        )
    }
}
