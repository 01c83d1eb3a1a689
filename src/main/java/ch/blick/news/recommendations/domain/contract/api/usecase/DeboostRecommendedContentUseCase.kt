/*
 * Declares the entry point for deboosting one recommended content item within a recommendations
 * type.
 */
package ch.blick.news.recommendations.domain.contract.api.usecase

import ch.blick.news.recommendations.domain.enums.RecommendationsType

interface DeboostRecommendedContentUseCase {

    fun deboostContent(aureusOfferId: String, contentId: String, recommendationsType: RecommendationsType)
}
