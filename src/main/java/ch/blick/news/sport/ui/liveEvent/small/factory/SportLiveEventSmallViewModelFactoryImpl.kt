/*
 * Maps a SportType to a new small live-event view model, one instance per call. Only soccer and
 * hockey are supported.
 */
package ch.blick.news.sport.ui.liveEvent.small.factory

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.ui.contract.api.SportLiveEventSmallViewModelFactory
import ch.blick.news.sport.ui.contract.api.UnsupportedSportTypeException
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallViewModel
import ch.blick.news.sport.ui.liveEvent.small.hockey.SportLiveEventSmallHockeyViewModel
import ch.blick.news.sport.ui.liveEvent.small.soccer.SportLiveEventSmallSoccerViewModel

class SportLiveEventSmallViewModelFactoryImpl: SportLiveEventSmallViewModelFactory {
    override fun createViewModel(sportType: SportType): SportLiveEventSmallViewModel {
        // With no else branch, the when expression must cover every SportType value, so a new
        // value fails to compile until it is handled here. The other three sports throw
        // UnsupportedSportTypeException.
        return when (sportType) {
            SportType.SOCCER -> SportLiveEventSmallSoccerViewModel()
            SportType.HOCKEY -> SportLiveEventSmallHockeyViewModel()
            SportType.FORMULA_1,
            SportType.SKI,
            SportType.TENNIS -> throw UnsupportedSportTypeException(sportType)
        }
    }
}
