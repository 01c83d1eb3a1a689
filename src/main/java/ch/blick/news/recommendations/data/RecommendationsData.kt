/*
 * Supplies the Koin module for the recommendations data layer. It is built on first access to
 * module and reused afterwards.
 */
package ch.blick.news.recommendations.data

import ch.blick.news.recommendations.data.di.recommendationsDataModule
import org.koin.core.module.Module

object RecommendationsData {
    val module: Module by lazy { buildModule() }

    private fun buildModule(): Module {
        return recommendationsDataModule()
    }
}
