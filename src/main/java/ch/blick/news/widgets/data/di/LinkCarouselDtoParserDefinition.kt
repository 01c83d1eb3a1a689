/*
 * Supplies Koin with a LinkCarouselDtoParser wired to image and link parsers, both resolved from
 * the scope that requests it.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.LinkCarouselDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LinkCarouselDtoParserDefinition : Function2<Scope, ParametersHolder, LinkCarouselDtoParser> {
    /**
     * The expression body infers LinkCarouselDtoParser as the return type, which matches
     * Function2's result type.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = LinkCarouselDtoParser(
        scope.get<ImageDtoParser>(),
        scope.get<LinkDtoParser>()
    )
}
