/*
 * Contract for small live-event views that bind a small live-event view model.
 */
package ch.blick.news.sport.ui.liveEvent.small

import ch.blick.news.sport.ui.liveEvent.SportLiveEventView

interface SportLiveEventSmallView: SportLiveEventView {
    fun bindViewModel(viewModel: SportLiveEventSmallViewModel)
}
