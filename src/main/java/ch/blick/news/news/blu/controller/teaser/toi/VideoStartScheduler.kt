/*
 * Passes each set of teaser view models straight to the controller's startTeasersDelayed; any
 * timing or scheduling is handled inside that controller method.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

internal class VideoStartScheduler(private val controller: TeaserToiController) : (Set<TeaserToiViewModel>) -> Unit {

    // The returned Disposable is ignored.
    override fun invoke(it: Set<TeaserToiViewModel>) {
        controller.startTeasersDelayed(it)
    }
}
