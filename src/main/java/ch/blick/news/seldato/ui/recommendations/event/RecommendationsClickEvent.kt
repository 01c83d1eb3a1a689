/*
 * Carries a tapped recommendation and its position as a recommendations event.
 */
package ch.blick.news.seldato.ui.recommendations.event

import ch.blick.news.seldato.model.SeldaToRecommendationModel

data class RecommendationsClickEvent(
  val index: Int,
  val model: SeldaToRecommendationModel
) : RecommendationsEvent
