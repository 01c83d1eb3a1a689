/*
 * Registers the receiver Disposable in the given CompositeDisposable so it is disposed together
 * with the others.
 */
package ch.blick.news.base.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(disposables: CompositeDisposable) {
    disposables.add(this)
}
