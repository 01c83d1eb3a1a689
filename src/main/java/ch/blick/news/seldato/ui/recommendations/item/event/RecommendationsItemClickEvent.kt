/*
 * Reports a click on a recommendation, with its position and model.
 */
package ch.blick.news.seldato.ui.recommendations.item.event

import ch.blick.news.seldato.model.SeldaToRecommendationModel

data class RecommendationsItemClickEvent(val index: Int, val model: SeldaToRecommendationModel) : RecommendationsItemEvent
