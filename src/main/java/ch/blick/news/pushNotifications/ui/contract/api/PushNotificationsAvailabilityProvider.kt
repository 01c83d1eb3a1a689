/*
 * Contract for a stream that emits whether push notifications are available.
 */
package ch.blick.news.pushNotifications.ui.contract.api

import io.reactivex.Observable

interface PushNotificationsAvailabilityProvider {
    fun observeAvailability(): Observable<Boolean>
}
