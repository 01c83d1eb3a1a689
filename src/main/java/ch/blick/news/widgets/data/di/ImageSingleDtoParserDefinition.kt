/*
 * Supplies Koin with an ImageSingleDtoParser that delegates to an ImageDtoParser resolved from the
 * requesting scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.ImageSingleDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImageSingleDtoParserDefinition : Function2<Scope, ParametersHolder, ImageSingleDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ImageSingleDtoParser {
        // Throws through scope.get if no ImageDtoParser definition can be found from this scope.
        return ImageSingleDtoParser(
            scope.get<ImageDtoParser>(),
        )
    }
}
