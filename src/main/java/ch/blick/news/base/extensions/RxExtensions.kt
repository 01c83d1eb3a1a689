package ch.blick.news.base.extensions

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Runs [completable] after this single succeeds and then emits the original value.
 */
fun <T : Any> Single<T>.andThenCompletable(completable: Completable): Single<T> {
    // The value is emitted only after the completable completes; its error fails the single.
    return flatMap { completable.andThen(Single.just(it)) }
}
