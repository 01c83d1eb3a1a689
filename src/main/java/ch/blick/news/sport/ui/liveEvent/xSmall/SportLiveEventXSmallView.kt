/*
 * Extends the live event view with binding to an extra-small view model.
 */
package ch.blick.news.sport.ui.liveEvent.xSmall

import ch.blick.news.sport.ui.liveEvent.SportLiveEventView

interface SportLiveEventXSmallView : SportLiveEventView {
    fun bind(viewModel: SportLiveEventXSmallViewModel)
}
