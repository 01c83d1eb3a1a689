/*
 * Koin factory that creates an AiArticleSummaryTracker, filling its tracker argument from the
 * scope by that parameter's type; the named argument keeps the binding tied to the parameter name.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.AiArticleSummaryTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AiArticleSummaryTrackerDefinition : (Scope, ParametersHolder) -> AiArticleSummaryTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AiArticleSummaryTracker {
        return AiArticleSummaryTracker(
            tracker = scope.get(),
        )
    }
}
