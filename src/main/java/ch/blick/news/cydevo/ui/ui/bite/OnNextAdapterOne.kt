/*
 * Turns an RxJava Subject into an (Any) -> Unit; each call emits the value to the subject's
 * observers through onNext.
 */
package ch.blick.news.cydevo.ui.ui.bite

import io.reactivex.subjects.Subject

private class OnNextAdapterOne(private val receiver: Subject<Any>) : (Any) -> Unit {
    fun forwardNext(value: Any) = receiver.onNext(value)

    override fun invoke(value: Any) {
        this.forwardNext(value)
    }
}
