/*
 * Pushes each ScreenViewModels value into a BehaviorSubject with onNext, so any later subscriber
 * first receives the most recently pushed value.
 */
package ch.blick.news.news.article.story.ui

import ch.blick.news.news.interfaces.ScreenViewModels
import io.reactivex.subjects.BehaviorSubject

private class ScreenViewModelsEmitter(private val subject: BehaviorSubject<ScreenViewModels>) : (ScreenViewModels) -> Unit {
    override fun invoke(screenViewModels: ScreenViewModels) = subject.onNext(screenViewModels)
}
