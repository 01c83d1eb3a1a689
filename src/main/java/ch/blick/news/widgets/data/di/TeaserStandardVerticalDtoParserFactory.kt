/*
 * Produces a TeaserStandardVerticalDtoParser for Koin. Its commercial, image, link and video
 * parsers are pulled from the supplied scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserStandardVerticalDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The named arguments are resolved in order. A failed lookup for any one of them aborts
     * construction with the exception from scope.get. The call parameters are ignored, and the
     * caller receives the parser as Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = TeaserStandardVerticalDtoParser(
        commercialDtoParser = scope.get<CommercialDtoParser>(),
        imageDtoParser = scope.get<ImageDtoParser>(),
        linkDtoParser = scope.get<LinkDtoParser>(),
        videoDtoParser = scope.get<VideoDtoParser>()
    )
}
