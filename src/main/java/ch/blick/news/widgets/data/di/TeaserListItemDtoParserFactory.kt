/*
 * Assembles a TeaserListItemDtoParser for Koin by resolving four sub-parsers from the scope:
 * commercial, image, link and video. It then passes them to the constructor, and the parameters
 * holder is ignored.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserListItemDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserListItemDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        // All four lookups must succeed; Koin throws on the first missing definition and no parser
        // is created.
        val commercialDtoParser = scope.get<CommercialDtoParser>()
        val imageDtoParser = scope.get<ImageDtoParser>()
        val linkDtoParser = scope.get<LinkDtoParser>()
        val videoDtoParser = scope.get<VideoDtoParser>()

        // Arguments go in constructor order: commercial, image, link, video; reordering same-typed
        // slots is impossible here since each has a distinct type.
        return TeaserListItemDtoParser(commercialDtoParser, imageDtoParser, linkDtoParser, videoDtoParser)
    }
}
