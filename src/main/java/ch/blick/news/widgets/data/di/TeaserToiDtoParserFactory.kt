/*
 * Builds a TeaserToiDtoParser whose commercial, image, link and video parsers all come from the
 * supplied Koin scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserToiDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The four scope.get calls run in the order written, and the first unresolvable type throws
     * before the parser exists. Call parameters are ignored, and the value is returned as Any for
     * the caller to cast.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = TeaserToiDtoParser(
        commercialDtoParser = scope.get<CommercialDtoParser>(),
        imageDtoParser = scope.get<ImageDtoParser>(),
        linkDtoParser = scope.get<LinkDtoParser>(),
        videoDtoParser = scope.get<VideoDtoParser>()
    )
}
