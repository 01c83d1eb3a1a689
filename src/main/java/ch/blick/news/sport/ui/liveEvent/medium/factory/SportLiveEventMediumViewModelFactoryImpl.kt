/*
 * Maps a sport type to a fresh medium view model; only hockey and soccer have one, and every other
 * listed type throws.
 */
package ch.blick.news.sport.ui.liveEvent.medium.factory

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.ui.contract.api.SportLiveEventMediumViewModelFactory
import ch.blick.news.sport.ui.contract.api.UnsupportedSportTypeException
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumViewModel
import ch.blick.news.sport.ui.liveEvent.medium.hockey.SportLiveEventMediumHockeyViewModel
import ch.blick.news.sport.ui.liveEvent.medium.soccer.SportLiveEventMediumSoccerViewModel

class SportLiveEventMediumViewModelFactoryImpl : SportLiveEventMediumViewModelFactory {
    override fun createViewModel(sportType: SportType): SportLiveEventMediumViewModel {
        return when (sportType) {
            SportType.HOCKEY -> SportLiveEventMediumHockeyViewModel()
            SportType.SOCCER -> SportLiveEventMediumSoccerViewModel()
            // The when has no else branch, so a new SportType value must be handled here before
            // this compiles; these three raise UnsupportedSportTypeException carrying the type.
            SportType.FORMULA_1,
            SportType.SKI,
            SportType.TENNIS ->
                throw UnsupportedSportTypeException(sportType)
        }
    }
}
