/*
 * Koin definition function that builds a TopListDtoMapper around a SectionHeaderDtoMapper from the
 * calling scope; CommentingSectionDtoMapperFactory requests this mapper in turn.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper
import ch.blick.news.widgets.data.mapper.TopListDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopListDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Koin throws here if no SectionHeaderDtoMapper definition is reachable, and that failure
        // also stops any construction that depends on this one.
        val sectionHeaderDtoMapper = scope.get<SectionHeaderDtoMapper>()
        return TopListDtoMapper(
            sectionHeaderDtoMapper = sectionHeaderDtoMapper,
        )
    }
}
