/*
 * Koin factory function that constructs a PollsRiddleDtoParser with no arguments each time Koin
 * invokes it.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.PollsRiddleDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PollsRiddleDtoParserFactory : (Scope, ParametersHolder) -> PollsRiddleDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = PollsRiddleDtoParser()
}
