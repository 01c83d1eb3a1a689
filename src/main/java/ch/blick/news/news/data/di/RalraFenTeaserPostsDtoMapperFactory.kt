package ch.blick.news.news.data.di

import ch.blick.news.news.data.ralrafen.dto.mapper.RalraFenTeaserPostsDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a fresh RalraFenTeaserPostsDtoMapper per call, using neither scope nor params.
 */
class RalraFenTeaserPostsDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return RalraFenTeaserPostsDtoMapper()
    }
}
