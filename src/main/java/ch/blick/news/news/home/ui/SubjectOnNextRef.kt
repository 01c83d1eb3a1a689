/*
 * Turns each ScreenViewModels value passed in into an emission on the given RxJava Subject, so
 * that its subscribers receive it.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.interfaces.ScreenViewModels
import io.reactivex.subjects.Subject

class SubjectOnNextRef(private val receiver: Subject<ScreenViewModels>):
    Function1<ScreenViewModels, Unit> {
    public fun onNext(screenViewModels: ScreenViewModels) {
        receiver.onNext(screenViewModels)
    }

    public override fun invoke(screenViewModels: ScreenViewModels) {
        onNext(screenViewModels = screenViewModels)
    }
}
