/*
 * Supplies Koin with a TeaserStandardHorizontalDtoParser. All four of its collaborating parsers
 * (commercial, image, link and video) are resolved from the scope passed in.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHorizontalDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserStandardHorizontalDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The arguments are resolved in the order written. If any of the four types has no definition
     * in the scope, scope.get throws and no parser is built. The parameters holder is unused, and
     * the result must be cast from Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = TeaserStandardHorizontalDtoParser(
        commercialDtoParser = scope.get<CommercialDtoParser>(),
        imageDtoParser = scope.get<ImageDtoParser>(),
        linkDtoParser = scope.get<LinkDtoParser>(),
        videoDtoParser = scope.get<VideoDtoParser>()
    )
}
