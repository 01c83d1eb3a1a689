/*
 * Filters a stream of RecyclerView events down to attach-state events for one item type, then uses
 * that filter to emit items that stayed attached for a minimum time. Events are grouped by item,
 * so each item gets its own debounce timer, which runs on the given scheduler.
 */
package ch.blick.news.news.extensions

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/**
 * The reified `is T` check on the item has already verified the type, so the unchecked cast only
 * narrows the generic parameter.
 */
inline fun <reified T : Any> Observable<RecyclerViewEvent>.ofAttachStateChangedEventType(): Observable<AttachStateChangedEvent<T>> =
    filter { event -> event is AttachStateChangedEvent<*> && event.item is T }
        .map { event ->
            @Suppress("UNCHECKED_CAST")
            event as AttachStateChangedEvent<T>
        }

// Emits an item once its latest attach state change per item has settled for [millis] and is an attach.
inline fun <reified T : Any> Observable<RecyclerViewEvent>.visibleForAtLeast(
    millis: Long,
    scheduler: Scheduler
): Observable<T> =
    ofAttachStateChangedEventType<T>()
        .groupBy { event -> event.item }
        .flatMap { groupedObservable ->
            groupedObservable
                .debounce(millis, TimeUnit.MILLISECONDS, scheduler)
                .filter { it.isAttached }
                .map { it.item }
        }
