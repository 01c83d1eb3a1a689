/*
 * Creates a TeaserStandardVerticalVideoDtoParser from three scope-resolved parsers: image, link
 * and video. Unlike the plain vertical teaser, it takes no CommercialDtoParser.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalVideoDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserStandardVerticalVideoDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each invoke does three scope lookups and constructs a new parser. Runtime parameters play no
     * part, and any unresolvable dependency makes scope.get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = TeaserStandardVerticalVideoDtoParser(
        imageDtoParser = scope.get<ImageDtoParser>(),
        linkDtoParser = scope.get<LinkDtoParser>(),
        videoDtoParser = scope.get<VideoDtoParser>()
    )
}
