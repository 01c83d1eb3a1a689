/*
 * Pushes each boolean into the given BehaviorSubject, which replays the latest value to new
 * subscribers.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import io.reactivex.subjects.BehaviorSubject

internal class BooleanSubjectForwarder(
  private val subject: BehaviorSubject<Boolean>
) :
  (Boolean) -> Unit {
  override fun invoke(
    value: Boolean
  ) { subject.onNext(value) }
}
