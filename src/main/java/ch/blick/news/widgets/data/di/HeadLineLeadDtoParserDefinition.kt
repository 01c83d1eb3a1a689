/*
 * Supplies Koin with a HeadLineLeadDtoParser that combines a date parser and an image parser, both
 * taken from the requesting scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.HeadLineLeadDtoParser
import ch.blick.news.widgets.data.parser.common.DateDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HeadLineLeadDtoParserDefinition : Function2<Scope, ParametersHolder, HeadLineLeadDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HeadLineLeadDtoParser {
        // The date parser goes first and the image parser second, matching the constructor's
        // positional order.
        return HeadLineLeadDtoParser(
            scope.get<DateDtoParser>(),
            scope.get<ImageDtoParser>()
        )
    }
}
