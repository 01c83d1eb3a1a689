/*
 * Pushes each WidgetControllerEvent into the shared RxJava Subject, so every subscriber of that
 * subject receives it typed as Any.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.news.interfaces.WidgetControllerEvent
import io.reactivex.subjects.Subject

internal class EventPublisher(private val publisher: Subject<Any>) : (WidgetControllerEvent) -> Unit {

    override fun invoke(it: WidgetControllerEvent) {
        publisher.onNext(it)
    }
}
