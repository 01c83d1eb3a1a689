package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.video.VideoVimeoDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns a new VideoVimeoDtoParser on every invoke. It reads nothing from the scope or the
 * parameters holder, and the result is typed as Any.
 */
internal class VideoVimeoDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = VideoVimeoDtoParser()
}
