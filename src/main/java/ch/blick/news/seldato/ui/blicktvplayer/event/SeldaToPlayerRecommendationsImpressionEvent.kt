/*
 * Pairs a recommendation model with a player state. The index is private, yet two events that
 * differ only by index are still unequal.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.SeldaToRecommendationModel
import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerRecommendationsImpressionEvent(
	private val index: Int,
	val model: SeldaToRecommendationModel,
	override val playerState: PlayerState
) : SeldaToPlayerEvent(playerState = playerState)
