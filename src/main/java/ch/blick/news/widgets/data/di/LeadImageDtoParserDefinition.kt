/*
 * Supplies Koin with a LeadImageDtoParser whose only dependency is an ImageDtoParser taken from
 * the requesting scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.LeadImageDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LeadImageDtoParserDefinition : Function2<Scope, ParametersHolder, LeadImageDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LeadImageDtoParser {
        // If no ImageDtoParser definition is reachable, scope.get throws and no parser is
        // returned.
        return LeadImageDtoParser(
            scope.get<ImageDtoParser>()
        )
    }
}
