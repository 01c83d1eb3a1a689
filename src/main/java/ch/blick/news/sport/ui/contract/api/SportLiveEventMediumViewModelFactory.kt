/*
 * Declares how a medium live-event view model is created for a sport type, which may be rejected.
 */
package ch.blick.news.sport.ui.contract.api

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumViewModel

interface SportLiveEventMediumViewModelFactory {
    /**
     * Raised for a sportType this factory cannot build a view model for.
     */
    @Throws(UnsupportedSportTypeException::class)
    fun createViewModel(
        sportType: SportType,
    ): SportLiveEventMediumViewModel
}
