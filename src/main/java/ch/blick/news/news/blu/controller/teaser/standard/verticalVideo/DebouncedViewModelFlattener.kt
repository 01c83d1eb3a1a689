package ch.blick.news.news.blu.controller.teaser.standard.verticalVideo

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.observables.GroupedObservable
import java.util.concurrent.TimeUnit

/**
 * Flattens a grouped observable of attach state change events to an observable of debounced, attached view models.
 *
 * @param delayMillis The debounce time in milliseconds.
 * @param scheduler The scheduler on which to apply the debounce.
 */
internal class DebouncedViewModelFlattener(
    private val delayMillis: Long,
    private val scheduler: Scheduler
) : (GroupedObservable<TeaserStandardVerticalVideoViewModel, AttachStateChangedEvent<TeaserStandardVerticalVideoViewModel>>) -> ObservableSource<out TeaserStandardVerticalVideoViewModel> {

    override operator fun invoke(
        groupedObservable: GroupedObservable<TeaserStandardVerticalVideoViewModel, AttachStateChangedEvent<TeaserStandardVerticalVideoViewModel>>
    ): ObservableSource<out TeaserStandardVerticalVideoViewModel> {
        // Only the last event of a view model is emitted, once that view model has been quiet for
        // delayMillis. With 400 ms: attached at 0 and detached at 300 emits only the detach at
        // 700, which is then filtered out. Attached at 0 with no further change emits at 400.
        return groupedObservable
            .debounce(delayMillis, TimeUnit.MILLISECONDS, scheduler)
            .filter(AttachStateViewModelFilter)
            .map(AttachStateModelMapper)
    }

}
