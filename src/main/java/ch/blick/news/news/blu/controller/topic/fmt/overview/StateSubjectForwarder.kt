/*
 * Publishes each State into the given BehaviorSubject, so late subscribers still receive the most
 * recent state.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel.State
import io.reactivex.subjects.BehaviorSubject

internal class StateSubjectForwarder(
  private val subject: BehaviorSubject<State>
) :
  (State) -> Unit {
  override fun invoke(
    state: State
  ) { subject.onNext(state) }
}
