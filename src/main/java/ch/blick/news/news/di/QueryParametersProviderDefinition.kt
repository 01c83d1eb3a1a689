/*
 * Koin factory for QueryParametersProvider, constructed with one dependency resolved from the
 * calling scope. The lookup fails when no matching definition exists.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.provider.QueryParametersProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class QueryParametersProviderDefinition : (Scope, ParametersHolder) -> QueryParametersProvider {
    override fun invoke(it: Scope, parameters: ParametersHolder): QueryParametersProvider {
        return QueryParametersProvider(it.get())
    }
}
