/*
 * Koin definition function that builds a SportCompetitorsListDtoMapper around the SportTypeParser
 * resolved from the scope passed to invoke.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.widgets.data.mapper.sport.SportCompetitorsListDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportCompetitorsListDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // The parser comes from the sport data contract package; Koin throws if no definition for
        // it can be reached, so no mapper is built.
        val sportTypeParser = scope.get<SportTypeParser>()
        return SportCompetitorsListDtoMapper(
            sportTypeParser = sportTypeParser,
        )
    }
}
