/*
 * Maps a sport type to a fresh extra-small live event view model, either hockey or soccer.
 */
package ch.blick.news.sport.ui.liveEvent.xSmall.factory

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.ui.contract.api.SportLiveEventXSmallViewModelFactory
import ch.blick.news.sport.ui.contract.api.UnsupportedSportTypeException
import ch.blick.news.sport.ui.liveEvent.xSmall.SportLiveEventXSmallViewModel
import ch.blick.news.sport.ui.liveEvent.xSmall.hockey.SportLiveEventXSmallHockeyViewModel
import ch.blick.news.sport.ui.liveEvent.xSmall.soccer.SportLiveEventXSmallSoccerViewModel

internal class SportLiveEventXSmallViewModelFactoryImpl : SportLiveEventXSmallViewModelFactory {
    override fun createViewModel(sportType: SportType): SportLiveEventXSmallViewModel =
        when (sportType) {
            SportType.HOCKEY -> SportLiveEventXSmallHockeyViewModel()
            SportType.SOCCER -> SportLiveEventXSmallSoccerViewModel()
            // Formula 1, ski and tennis have no extra-small view model, so they throw
            // UnsupportedSportTypeException. The when has no else branch, so a new enum constant
            // fails to compile here until it is handled.
            SportType.FORMULA_1,
            SportType.SKI,
            SportType.TENNIS -> throw UnsupportedSportTypeException(sportType)
        }
}
