package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition function that builds a new VideoDtoParser each call, with no dependencies.
 */
class VideoDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return VideoDtoParser()
    }
}
