/*
 * Koin factory function creating a RecommendationsDtoParser per call, with no dependencies looked
 * up in the supplied scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.RecommendationsDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RecommendationsDtoParserFactory : (Scope, ParametersHolder) -> RecommendationsDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = RecommendationsDtoParser()
}
