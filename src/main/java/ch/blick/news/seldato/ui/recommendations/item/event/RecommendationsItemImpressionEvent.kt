/*
 * Reports that a recommendation was shown, with its position and model.
 */
package ch.blick.news.seldato.ui.recommendations.item.event

import ch.blick.news.seldato.model.SeldaToRecommendationModel

data class RecommendationsItemImpressionEvent(val index: Int, val model: SeldaToRecommendationModel) : RecommendationsItemEvent
