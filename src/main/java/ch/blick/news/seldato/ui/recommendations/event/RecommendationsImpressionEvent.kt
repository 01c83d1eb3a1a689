/*
 * Records that a recommendation at a given list position was shown.
 */
package ch.blick.news.seldato.ui.recommendations.event

import ch.blick.news.seldato.model.SeldaToRecommendationModel

data class RecommendationsImpressionEvent(
  val index: Int,
  val model: SeldaToRecommendationModel
) : RecommendationsEvent
