/*
 * Maps one group of attach-state events, all keyed by a single view model, to that view model once
 * the group stays quiet for debounceMillis on the given scheduler.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.observables.GroupedObservable
import java.util.concurrent.TimeUnit

class DebouncedViewModelStream(
  private val debounceMillis: Long,
  private val scheduler: Scheduler
) : (GroupedObservable<TopicFmtOverviewViewModel,
      AttachStateChangedEvent<TopicFmtOverviewViewModel>>) ->
    ObservableSource<out TopicFmtOverviewViewModel> {
  /**
   * Debounce runs before the filter, so only a burst's last event is tested: with 500 ms, events
   * at 0 and 200 ms give one check at 700 ms.
   */
  override fun invoke(
    group:
      GroupedObservable<TopicFmtOverviewViewModel,
          AttachStateChangedEvent<TopicFmtOverviewViewModel>>
  ): ObservableSource<out TopicFmtOverviewViewModel> =
      group.debounce(debounceMillis, TimeUnit.MILLISECONDS, scheduler)
      .filter(DebouncedEventAttachFilter)
      .map(DebouncedEventViewModelExtractor)
}
