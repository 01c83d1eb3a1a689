package ch.blick.news.news.data.di

import ch.blick.news.news.data.ralrafen.dto.parser.RalraFenTeaserPostsDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a fresh RalraFenTeaserPostsDtoParser per call, using neither scope nor params.
 */
class RalraFenTeaserPostsDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return RalraFenTeaserPostsDtoParser()
    }
}
