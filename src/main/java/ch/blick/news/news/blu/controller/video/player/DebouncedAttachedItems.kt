package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.observables.GroupedObservable

import java.util.concurrent.TimeUnit

// Waits until a group's attach events have settled for debounceMillis, then emits the item if the last event passes the filter.
internal class DebouncedAttachedItems(
    private val debounceMillis: Long,
    private val scheduler: Scheduler
) : (GroupedObservable<VideoPlayerViewModel, AttachStateChangedEvent<VideoPlayerViewModel>>) ->
        ObservableSource<out VideoPlayerViewModel> {
    override fun invoke(
        groupedObservable: GroupedObservable<VideoPlayerViewModel, AttachStateChangedEvent<VideoPlayerViewModel>>
    ): ObservableSource<out VideoPlayerViewModel> {
        // Debounce runs before the filter, so only the last event of a burst is checked. A quick
        // attach then detach emits nothing. Each group is debounced on its own, so one item's
        // burst never delays another item.
        return groupedObservable
            .debounce(debounceMillis, TimeUnit.MILLISECONDS, scheduler)
            .filter(AttachStateFlagReader)
            .map(AttachedItemMapper)
    }
}
