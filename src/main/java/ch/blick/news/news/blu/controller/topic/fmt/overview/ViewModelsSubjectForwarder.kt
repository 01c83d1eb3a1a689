/*
 * Publishes each set of view models into the given BehaviorSubject as one value, so subscribers
 * get the whole set and late subscribers get the latest.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel
import io.reactivex.subjects.BehaviorSubject

internal class ViewModelsSubjectForwarder(
  private val subject: BehaviorSubject<Set<TopicFmtOverviewViewModel>>
) :
  (Set<TopicFmtOverviewViewModel>) -> Unit {
  override fun invoke(
    viewModels: Set<TopicFmtOverviewViewModel>
  ) { subject.onNext(viewModels) }
}
