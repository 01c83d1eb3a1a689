/*
 * Supplies a TeaserToiMiddleDtoParser built from image, link and video parsers found in the scope.
 * It takes no commercial parser.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiMiddleDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserToiMiddleDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each invoke creates a new parser from three lookups and ignores the parameters holder. A
     * missing dependency surfaces as the exception scope.get throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = TeaserToiMiddleDtoParser(
        imageDtoParser = scope.get<ImageDtoParser>(),
        linkDtoParser = scope.get<LinkDtoParser>(),
        videoDtoParser = scope.get<VideoDtoParser>()
    )
}
