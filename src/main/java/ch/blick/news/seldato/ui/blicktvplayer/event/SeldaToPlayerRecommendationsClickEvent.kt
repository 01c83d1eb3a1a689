/*
 * Carries a recommendation model and a player state. Callers cannot read the private index, but it
 * still counts in equals and hashCode.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.SeldaToRecommendationModel
import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerRecommendationsClickEvent(
	private val index: Int,
	val model: SeldaToRecommendationModel,
	override val playerState: PlayerState
) : SeldaToPlayerEvent(playerState = playerState)
