/*
 * Pushes each ScreenViewModels value it receives into the given Rx subject, so the subject's
 * subscribers get it as their next emission.
 */
package ch.blick.news.topic.ui

import ch.blick.news.news.interfaces.ScreenViewModels

import io.reactivex.subjects.Subject

class ScreenViewModelsPublisher(private val subject: Subject<ScreenViewModels>) : (ScreenViewModels) -> Unit {
    override fun invoke(screenViewModels: ScreenViewModels) = publishScreenViewModels(screenViewModels)

    fun publishScreenViewModels(screenViewModels: ScreenViewModels) {
        subject.onNext(screenViewModels)
    }
}
