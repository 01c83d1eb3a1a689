/*
 * Koin factory that returns a new NewsScreenResultListener on every call, built with no
 * dependencies from the scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.ui.NewsScreenResultListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsScreenResultListenerDefinition : (Scope, ParametersHolder) -> NewsScreenResultListener {
    override fun invoke(it: Scope, parameters: ParametersHolder): NewsScreenResultListener {
        return NewsScreenResultListener()
    }
}
