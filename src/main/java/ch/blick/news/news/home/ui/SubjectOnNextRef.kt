package ch.blick.news.news.home.ui

import ch.blick.news.news.interfaces.ScreenViewModels
import io.reactivex.subjects.Subject

/**
 * Values passed after the subject terminates are dropped, per RxJava Subject rules.
 */
class SubjectOnNextRef(private val receiver: Subject<ScreenViewModels>):
    Function1<ScreenViewModels, Unit> {
    public fun onNext(p0: ScreenViewModels) {
        receiver.onNext(p0)
    }

    public override fun invoke(p1: ScreenViewModels) {
        onNext(p0 = p1)
    }
}
