package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.video.VideoZattooDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Supplies a freshly constructed VideoZattooDtoParser. It needs no dependencies, so neither the
 * scope nor the parameters holder is read.
 */
internal class VideoZattooDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = VideoZattooDtoParser()
}
