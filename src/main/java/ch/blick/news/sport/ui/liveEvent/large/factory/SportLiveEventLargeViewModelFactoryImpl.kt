/*
 * Maps a SportType to a newly constructed large live-event view model, one concrete class per
 * sport, and these are the types the view factory matches to pick a layout.
 */
package ch.blick.news.sport.ui.liveEvent.large.factory

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.ui.contract.api.SportLiveEventLargeViewModelFactory
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import ch.blick.news.sport.ui.liveEvent.large.formula1.SportLiveEventLargeFormula1ViewModel
import ch.blick.news.sport.ui.liveEvent.large.hockey.SportLiveEventLargeHockeyViewModel
import ch.blick.news.sport.ui.liveEvent.large.ski.SportLiveEventLargeSkiViewModel
import ch.blick.news.sport.ui.liveEvent.large.soccer.SportLiveEventLargeSoccerViewModel
import ch.blick.news.sport.ui.liveEvent.large.tennis.SportLiveEventLargeTennisViewModel

internal class SportLiveEventLargeViewModelFactoryImpl : SportLiveEventLargeViewModelFactory {

    /**
     * The when has no else branch, so it must cover every SportType: adding a sport type stops
     * this from compiling until a branch is added. Each call returns a new instance.
     */
    override fun createViewModel(sportType: SportType): SportLiveEventLargeViewModel =
        when (sportType) {
            SportType.FORMULA_1 -> SportLiveEventLargeFormula1ViewModel()
            SportType.HOCKEY -> SportLiveEventLargeHockeyViewModel()
            SportType.SKI -> SportLiveEventLargeSkiViewModel()
            SportType.SOCCER -> SportLiveEventLargeSoccerViewModel()
            SportType.TENNIS -> SportLiveEventLargeTennisViewModel()
        }
}
