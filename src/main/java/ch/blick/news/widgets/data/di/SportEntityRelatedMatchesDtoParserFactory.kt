package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.sport.SportEntityRelatedMatchesDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that returns a fresh SportEntityRelatedMatchesDtoParser per invoke, with no
 * scope lookups.
 */
class SportEntityRelatedMatchesDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return SportEntityRelatedMatchesDtoParser()
    }
}
