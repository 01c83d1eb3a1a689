/*
 * Builds the top-level TrackingDebugViewModel, giving it both schedulers plus the details and list
 * factories so it can create child view models itself. The caller supplies the event subject. Each
 * call yields a fresh view model, while its dependencies are the ones shared from construction.
 */
package ch.blick.news.news.debug.trackingdebug.domain.factory

import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewEvent
import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

class TrackingDebugViewModelFactory(
    private val computationScheduler: Scheduler,
    private val trackingDebugViewDetailsViewModelFactory: TrackingDebugViewDetailsViewModelFactory,
    private val trackingDebugViewListViewModelFactory: TrackingDebugViewListViewModelFactory,
    private val uiScheduler: Scheduler
) {

    fun create(eventSubject: Subject<in TrackingDebugViewEvent>): TrackingDebugViewModel {
        return TrackingDebugViewModel(
            computationScheduler = computationScheduler,
            eventSubject = eventSubject,
            detailsViewModelFactory = trackingDebugViewDetailsViewModelFactory,
            listViewModelFactory = trackingDebugViewListViewModelFactory,
            uiScheduler = uiScheduler
        )
    }
}
