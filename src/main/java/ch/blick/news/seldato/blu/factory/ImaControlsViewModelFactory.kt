/*
 * Builds IMA controls view models that all share the injected UI scheduler.
 */
package ch.blick.news.seldato.blu.factory

import ch.blick.news.seldato.ui.ima.ImaControlsViewModel
import io.reactivex.Scheduler

class ImaControlsViewModelFactory(
    private val uiScheduler: Scheduler
) {
    fun create(): ImaControlsViewModel {
        return ImaControlsViewModel(uiScheduler = uiScheduler)
    }
}
