package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.video.VideoPlaylistDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Constructs a VideoPlaylistDtoParser with no dependencies. The scope and parameters are both
 * ignored, so each invoke yields a new instance.
 */
internal class VideoPlaylistDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = VideoPlaylistDtoParser()
}
