package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.recommendations.domain.entity.Recommendations
import io.reactivex.Single

/**
 * Provides video recommendations for an id.
 */
typealias VideoPlayerRecommendationProvider = (articleId: String) -> Single<Recommendations>

/**
 * Binds the provider to this controller's video recommendations.
 */
internal fun VideoPlayerController.videoRecommendationProvider(): VideoPlayerRecommendationProvider =
    this::getRecommendations
