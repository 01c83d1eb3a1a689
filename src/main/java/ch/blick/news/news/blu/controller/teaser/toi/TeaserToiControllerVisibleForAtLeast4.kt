/*
 * Turns one teaser view model's group of attach events into a stream that emits that model when
 * its events have settled and the last one passes the filter.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.observables.GroupedObservable

import java.util.concurrent.TimeUnit

// Debounces each view model's attach events by [duration] ms before filtering and mapping them.
class TeaserToiControllerVisibleForAtLeast4 constructor(
    private val duration: Long,
    private val scheduler: Scheduler
): Function1<GroupedObservable<TeaserToiViewModel, AttachStateChangedEvent<TeaserToiViewModel>>, ObservableSource<out TeaserToiViewModel>>
{
    override fun invoke(
        pair: GroupedObservable<TeaserToiViewModel, AttachStateChangedEvent<TeaserToiViewModel>>
    ): ObservableSource<out TeaserToiViewModel> {
        // With duration 500, events at 0 ms and 200 ms yield only the second, emitted at 700 ms on
        // the given scheduler.
        return pair
            .debounce(duration, TimeUnit.MILLISECONDS, scheduler)
            .filter(TeaserToiControllerVisibleForAtLeast4Filter)
            .map(TeaserToiControllerVisibleForAtLeast4Map)
    }
}
