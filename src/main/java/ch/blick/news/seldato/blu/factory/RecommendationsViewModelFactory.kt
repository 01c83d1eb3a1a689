/*
 * Creates a recommendations view model for a recommendations model and passes along the shared
 * converter, UI scheduler and item factory. The item factory is handed over rather than called, so
 * no item view models are created here.
 */
package ch.blick.news.seldato.blu.factory

import ch.blick.news.base.blu.converter.DpPxConverter
import ch.blick.news.seldato.model.SeldaToRecommendationsModel
import ch.blick.news.seldato.ui.recommendations.RecommendationsViewModel
import io.reactivex.Scheduler

class RecommendationsViewModelFactory(
    private val dpPxConverter: DpPxConverter,
    private val recommendationsItemViewModelFactory: RecommendationsItemViewModelFactory,
    private val uiScheduler: Scheduler
) {
    fun create(model: SeldaToRecommendationsModel): RecommendationsViewModel {
        return RecommendationsViewModel(
            dpPxConverter = dpPxConverter,
            model = model,
            recommendationsItemViewModelFactory = recommendationsItemViewModelFactory,
            uiScheduler = uiScheduler,
        )
    }
}
