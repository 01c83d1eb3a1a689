/*
 * Koin factory for AiArticleQuestionsTracker. Its one constructor argument is looked up in the
 * given scope, and creation fails if no matching definition is registered.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.AiArticleQuestionsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AiArticleQuestionsTrackerDefinition : (Scope, ParametersHolder) -> AiArticleQuestionsTracker {
    override fun invoke(it: Scope, parameters: ParametersHolder): AiArticleQuestionsTracker {
        return AiArticleQuestionsTracker(it.get())
    }
}
