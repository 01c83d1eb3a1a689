/*
 * Declares how a large live-event view model is created for a given sport type.
 */
package ch.blick.news.sport.ui.contract.api

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel

interface SportLiveEventLargeViewModelFactory {
    fun createViewModel(
        sportType: SportType,
    ): SportLiveEventLargeViewModel
}
