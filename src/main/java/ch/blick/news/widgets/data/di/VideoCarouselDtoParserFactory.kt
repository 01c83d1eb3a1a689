/*
 * Assembles a VideoCarouselDtoParser from a personalization parser, a section header parser and
 * the vertical-video teaser parser, all resolved from the given scope. The teaser parser must
 * itself be resolvable there.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.SectionHeaderDtoParser
import ch.blick.news.widgets.data.parser.common.PersonalizationDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalVideoDtoParser
import ch.blick.news.widgets.data.parser.video.VideoCarouselDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class VideoCarouselDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The three dependencies are looked up in the order written, and any unresolvable one makes
     * scope.get throw before the carousel parser is created. The parameters holder is ignored, and
     * the result is typed as Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = VideoCarouselDtoParser(
        personalizationDtoParser = scope.get<PersonalizationDtoParser>(),
        sectionHeaderDtoParser = scope.get<SectionHeaderDtoParser>(),
        teaserStandardVerticalVideoDtoParser = scope.get<TeaserStandardVerticalVideoDtoParser>()
    )
}
