/*
 * Pushes each ScreenViewModels value it receives into the given subject, which emits it to that
 * subject's subscribers.
 */
package ch.blick.news.news.article.ui

import ch.blick.news.news.interfaces.ScreenViewModels
import io.reactivex.subjects.Subject

internal class ScreenViewModelsForwarder(val receiver: Subject<ScreenViewModels>) : (ScreenViewModels) -> Unit {
    override fun invoke(it: ScreenViewModels) {
        receiver.onNext(it)
    }
}
