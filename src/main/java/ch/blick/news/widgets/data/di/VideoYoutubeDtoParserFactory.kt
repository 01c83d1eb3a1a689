package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.video.VideoYoutubeDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a VideoYoutubeDtoParser with an empty constructor. The supplied scope and parameters are
 * never consulted, and the parser comes back as Any.
 */
internal class VideoYoutubeDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = VideoYoutubeDtoParser()
}
