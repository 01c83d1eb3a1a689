/*
 * Supplies process lifecycle events as an Observable for subscribers.
 */
package ch.blick.news.news.interfaces

import io.reactivex.Observable

interface NewsProcessLifecycleEventNotifier {

    fun observeLifecycleEvents(): Observable<NewsProcessLifecycleEvent>
}
