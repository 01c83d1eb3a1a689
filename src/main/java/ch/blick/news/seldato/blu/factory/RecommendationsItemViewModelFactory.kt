/*
 * Creates one view model for each recommendation model passed in. Every item gets the same
 * injected duration label layout provider.
 */
package ch.blick.news.seldato.blu.factory

import ch.blick.news.seldato.blu.provider.SeldaToVideoDurationLabelLayoutProvider
import ch.blick.news.seldato.model.SeldaToRecommendationModel
import ch.blick.news.seldato.ui.recommendations.item.RecommendationsItemViewModel

class RecommendationsItemViewModelFactory(
    private val videoDurationLabelLayoutProvider: SeldaToVideoDurationLabelLayoutProvider
) {
    fun create(model: SeldaToRecommendationModel): RecommendationsItemViewModel {
        return RecommendationsItemViewModel(
            model = model,
            videoDurationLabelLayoutProvider = videoDurationLabelLayoutProvider
        )
    }
}
