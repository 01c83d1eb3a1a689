/*
 * Adapts a BehaviorSubject into a one-argument function, so each reactions map it receives is
 * pushed with onNext. The subject keeps the latest map and replays it to new subscribers.
 */
package ch.blick.news.news.commenting.ui

import ch.blick.news.news.commenting.data.Reaction
import io.reactivex.subjects.BehaviorSubject
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [BehaviorSubject.onNext] that publishes the reactions map. */
internal class ReactionsSubjectReference(subject: BehaviorSubject<Map<Long, Reaction>>) :
    FunctionReferenceImpl(1, subject, BehaviorSubject::class.java, "onNext", "onNext(Ljava/lang/Object;)V", 0),
    Function1<Map<Long, Reaction>, Any?> {
    /**
     * The receiver is typed as Any, so restoring the subject's generic type needs an unchecked
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(reactions: Map<Long, Reaction>) {
        (receiver as BehaviorSubject<Map<Long, Reaction>>).onNext(reactions)
    }
}
