/*
 * Wraps a standing, its outcome-type colour map and an optional sponsor into a
 * WelriTorStandingViewModel, passing each argument through unchanged.
 */
package ch.blick.news.widgets.widgets.sport.table.blu.factory

import ch.blick.news.sport.domain.entity.standing.SportStandings
import ch.blick.news.widgets.domain.entity.sport.WelriTorModel
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingViewModel

/**
 * Factory of [WelriTorStandingViewModel] instances.
 */
class WelriTorStandingViewModelFactory {

    /**
     * A null sponsor is passed on as null.
     */
    fun create(
        model: SportStandings.Standing,
        outcomeTypeColors: Map<String, String>,
        sponsor: WelriTorModel.Sponsor?,
    ): WelriTorStandingViewModel {
        return WelriTorStandingViewModel(
            standing = model,
            outcomeTypeColors = outcomeTypeColors,
            sponsor = sponsor,
        )
    }
}
