/*
 * A large live-event view that is bound to its matching large view model.
 */
package ch.blick.news.sport.ui.liveEvent.large

import ch.blick.news.sport.ui.liveEvent.SportLiveEventView

interface SportLiveEventLargeView : SportLiveEventView {
    fun bindViewModel(viewModel: SportLiveEventLargeViewModel)
}
