/*
 * Builds a TeaserStandardDtoParser for Koin from image, link and promo parsers resolved from the
 * scope on each call. Call-time parameters are not read.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.teaser.PromoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeaserStandardDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        val imageDtoParser = scope.get<ImageDtoParser>()
        val linkDtoParser = scope.get<LinkDtoParser>()
        // The PromoDtoParser comes from the scope rather than being constructed here, so a
        // definition for it, such as PromoDtoParserFactory, must be available or Koin throws.
        val promoDtoParser = scope.get<PromoDtoParser>()

        return TeaserStandardDtoParser(imageDtoParser, linkDtoParser, promoDtoParser)
    }
}
