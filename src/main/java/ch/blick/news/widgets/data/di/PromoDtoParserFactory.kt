/*
 * Koin factory that returns a new PromoDtoParser each time it runs. The parser needs no
 * dependencies, so neither argument is read.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.teaser.PromoDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PromoDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return PromoDtoParser()
    }
}
