/*
 * Supplies Koin with an EntityHeaderDtoParser wired to image, link and sponsor parsers, each
 * resolved from the scope that requests it.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.EntityHeaderDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.SponsorDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EntityHeaderDtoParserDefinition : Function2<Scope, ParametersHolder, EntityHeaderDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EntityHeaderDtoParser {
        // If any of the three lookups fails, scope.get throws before the parser is created.
        return EntityHeaderDtoParser(
            scope.get<ImageDtoParser>(),
            scope.get<LinkDtoParser>(),
            scope.get<SponsorDtoParser>(),
        )
    }
}
