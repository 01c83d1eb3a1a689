/*
 * Koin definition function that builds a CommentingSectionDtoMapper from an AdRingierDtoMapper and
 * a TopListDtoMapper, both resolved from the scope passed to invoke.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.CommentingSectionDtoMapper
import ch.blick.news.widgets.data.mapper.TopListDtoMapper
import ch.blick.news.widgets.data.mapper.ad.AdRingierDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommentingSectionDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        val adRingierDtoMapper = scope.get<AdRingierDtoMapper>()
        // TopListDtoMapper in turn needs a SectionHeaderDtoMapper, so this lookup can fail on that
        // deeper dependency as well as on its own.
        val topListDtoMapper = scope.get<TopListDtoMapper>()
        return CommentingSectionDtoMapper(
            adRingierDtoMapper = adRingierDtoMapper,
            topListDtoMapper = topListDtoMapper,
        )
    }
}
