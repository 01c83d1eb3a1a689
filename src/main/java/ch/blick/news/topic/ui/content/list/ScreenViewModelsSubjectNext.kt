/*
 * Pushes each ScreenViewModels value into a BehaviorSubject, which keeps the latest one and
 * replays it to any later subscriber.
 */
package ch.blick.news.topic.ui.content.list

import ch.blick.news.news.interfaces.ScreenViewModels
import io.reactivex.subjects.BehaviorSubject

internal class ScreenViewModelsSubjectNext(private val subject: BehaviorSubject<ScreenViewModels>) : (ScreenViewModels) -> Unit {
    override fun invoke(viewModels: ScreenViewModels) = subject.onNext(viewModels)
}
