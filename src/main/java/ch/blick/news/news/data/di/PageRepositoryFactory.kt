/*
 * Koin-style factory that resolves a PageRemoteDataSource from the scope and wraps it in a new
 * PageRepository on every invocation.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.page.PageRepository
import ch.blick.news.news.data.page.remote.PageRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PageRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val source = scope.get<PageRemoteDataSource>()
        return PageRepository(source)
    }
}
