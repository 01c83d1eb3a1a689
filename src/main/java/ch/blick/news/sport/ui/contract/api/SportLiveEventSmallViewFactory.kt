/*
 * Declares how a small live-event view is built from a context, an optional parent and its view
 * model.
 */
package ch.blick.news.sport.ui.contract.api

import android.content.Context
import android.view.ViewGroup
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallView
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallViewModel

interface SportLiveEventSmallViewFactory {
    /**
     * Visible to Java callers as a declared exception; Kotlin callers must choose to handle it.
     */
    @Throws(IllegalArgumentException::class)
    fun createView(
        context: Context,
        parentView: ViewGroup?,
        viewModel: SportLiveEventSmallViewModel,
    ): SportLiveEventSmallView
}
