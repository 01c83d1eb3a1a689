/*
 * Contract exposing process lifecycle events as an RxJava Observable stream.
 */
package ch.blick.news.pushNotifications.ui.contract.dependency

import io.reactivex.Observable

interface PushNotificationsProcessLifecycleEventNotifier {
    fun observeEvents(): Observable<PushNotificationsProcessLifecycleEvent>
}
