/*
 * Turns a bound RxJava Subject into a one-argument function that pushes each WidgetControllerEvent
 * to the subject's subscribers through onNext.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.interfaces.WidgetControllerEvent
import io.reactivex.subjects.Subject
import kotlin.jvm.internal.FunctionReferenceImpl

// kotlin - called via `::onNext`
internal class SubjectEventForwarder(receiver: Any) : FunctionReferenceImpl(1, receiver, Subject::class.java, "onNext", "onNext(Ljava/lang/Object;)V", 0), Function1<WidgetControllerEvent, Any?> {
    /**
     * The cast checks only that the receiver is a Subject, because the element type is erased at
     * runtime.
     */
    fun onNextEvent(event: WidgetControllerEvent) = (receiver as Subject<WidgetControllerEvent>).onNext(event)
    override fun invoke(event: WidgetControllerEvent) = onNextEvent(event)
}
