/*
 * Exposes the recommendations domain's Koin module, which is built on the first access to module
 * and then reused.
 */
package ch.blick.news.recommendations.domain

import ch.blick.news.recommendations.domain.di.provideRecommendationsDomainModule
import org.koin.core.module.Module

object RecommendationsDomain {
    val module: Module by lazy { createModule() }

    private fun createModule(): Module {
        return provideRecommendationsDomainModule()
    }

}
