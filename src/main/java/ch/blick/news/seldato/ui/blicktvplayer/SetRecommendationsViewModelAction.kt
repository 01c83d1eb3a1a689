/*
 * Action wrapping a recommendations view model; data-class equality compares that model.
 */
package ch.blick.news.seldato.ui.blicktvplayer

import ch.blick.news.seldato.ui.recommendations.RecommendationsViewModel

data class SetRecommendationsViewModelAction(
    val viewModel: RecommendationsViewModel,
) : SeldaToPlayerViewModelAction
