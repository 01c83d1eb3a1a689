/*
 * Koin factory function producing a new PodcastPodigeeDtoParser per call; the parser's constructor
 * takes no dependencies from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.PodcastPodigeeDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PodcastPodigeeDtoParserFactory : (Scope, ParametersHolder) -> PodcastPodigeeDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = PodcastPodigeeDtoParser()
}
