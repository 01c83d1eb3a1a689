/*
 * Provides Koin with a TeaserToiCommercialDtoParser. It gets the same four collaborators as the
 * standard teaser parsers: commercial, image, link and video.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiCommercialDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserToiCommercialDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The dependencies are resolved in argument order from the given scope. A missing definition
     * for any of them stops construction with the exception from scope.get. The parameters holder
     * is not used, and the result is typed as Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = TeaserToiCommercialDtoParser(
        commercialDtoParser = scope.get<CommercialDtoParser>(),
        imageDtoParser = scope.get<ImageDtoParser>(),
        linkDtoParser = scope.get<LinkDtoParser>(),
        videoDtoParser = scope.get<VideoDtoParser>()
    )
}
