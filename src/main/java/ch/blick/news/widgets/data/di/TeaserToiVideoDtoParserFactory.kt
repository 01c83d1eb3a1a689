/*
 * Creates a TeaserToiVideoDtoParser. Its image, link and video parsers are resolved from the scope
 * Koin hands in.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiVideoDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserToiVideoDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The three lookups happen in argument order, and a failed one prevents construction. Nothing
     * from the parameters holder is used, and the parser is returned as Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = TeaserToiVideoDtoParser(
        imageDtoParser = scope.get<ImageDtoParser>(),
        linkDtoParser = scope.get<LinkDtoParser>(),
        videoDtoParser = scope.get<VideoDtoParser>()
    )
}
