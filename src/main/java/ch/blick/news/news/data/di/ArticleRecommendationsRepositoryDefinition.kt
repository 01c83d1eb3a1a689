/*
 * Koin definition that builds an ArticleRecommendationsRepository from one dependency, looked up
 * in the Scope with get(); Kotlin infers its type from the constructor parameter, and the
 * ParametersHolder goes unused.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.articleRecommendations.ArticleRecommendationsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ArticleRecommendationsRepositoryDefinition : Function2<Scope, ParametersHolder, ArticleRecommendationsRepository> {
    override fun invoke(
        it: Scope,
        _it: ParametersHolder
    ): ArticleRecommendationsRepository = ArticleRecommendationsRepository(
        it.get(),
    )
}
