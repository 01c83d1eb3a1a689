package ch.blick.news.news.piano.extensions

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.reactivex.Observable

/**
 * Keeps only the events whose data is of type [T] and casts them accordingly.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : EventType> Observable<Event<out EventType>>.ofEventType(): Observable<Event<T>> =
  filter { it.eventData is T }
  .map { it as Event<T> }

@Suppress("UNCHECKED_CAST")
internal fun <T : EventType> Event<out EventType>.asTypeOf(): Event<T> = this as Event<T>
