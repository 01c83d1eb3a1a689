/*
 * Supplies Koin with an ImageGalleryDtoParser built from an ad parser and the single-image parser,
 * both resolved from the requesting scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.ImageGalleryDtoParser
import ch.blick.news.widgets.data.parser.ImageSingleDtoParser
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImageGalleryDtoParserDefinition : Function2<Scope, ParametersHolder, ImageGalleryDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ImageGalleryDtoParser {
        // When ImageSingleDtoParser comes from ImageSingleDtoParserDefinition, resolving it also
        // requires an ImageDtoParser to be resolvable.
        return ImageGalleryDtoParser(
            scope.get<AdRingierDtoParser>(),
            scope.get<ImageSingleDtoParser>()
        )
    }
}
