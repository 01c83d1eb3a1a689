package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.seldato.model.SeldaToRecommendationModel
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Applies recommendations to a video player.
 */
typealias RecommendationsApplier = (recommendations: List<SeldaToRecommendationModel>) -> Unit

/**
 * Binds the applier to this view model's recommendations setter.
 */
internal fun VideoPlayerViewModel.recommendationsApplier(): RecommendationsApplier = this::setRecommendations
