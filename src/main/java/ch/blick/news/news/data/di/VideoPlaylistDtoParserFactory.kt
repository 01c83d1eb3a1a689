/*
 * Koin-style factory that resolves a TeaserStandardDtoParser from the scope and hands it to a new
 * VideoPlaylistDtoParser on every invocation; it never reads the parameters.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.videoplaylist.dto.parser.VideoPlaylistDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VideoPlaylistDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val teaserStandardDtoParser = scope.get<TeaserStandardDtoParser>()
        return VideoPlaylistDtoParser(teaserStandardDtoParser)
    }
}
