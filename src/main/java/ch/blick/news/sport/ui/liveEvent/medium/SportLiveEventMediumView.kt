/*
 * Contract for a medium live-event view that binds a medium view model.
 */
package ch.blick.news.sport.ui.liveEvent.medium

import ch.blick.news.sport.ui.liveEvent.SportLiveEventView

interface SportLiveEventMediumView : SportLiveEventView {
    fun bind(viewModel: SportLiveEventMediumViewModel)
}
