/*
 * Declares how a large live-event view is built from a context, an optional parent and its view
 * model.
 */
package ch.blick.news.sport.ui.contract.api

import android.content.Context
import android.view.ViewGroup
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeView
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel

interface SportLiveEventLargeViewFactory {
    /**
     * Listed so Java callers see the checked contract; Kotlin callers are not forced to catch it.
     */
    @Throws(IllegalArgumentException::class)
    fun createView(
        context: Context,
        parentView: ViewGroup?,
        viewModel: SportLiveEventLargeViewModel,
    ): SportLiveEventLargeView
}
