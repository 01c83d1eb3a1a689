/*
 * Koin factory function that builds a TopicFmtOverviewDtoParser, resolving its one constructor
 * dependency from the scope through inferred type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.TopicFmtOverviewDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopicFmtOverviewDtoParserFactory : (Scope, ParametersHolder) -> TopicFmtOverviewDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        TopicFmtOverviewDtoParser(scope.get())
}
