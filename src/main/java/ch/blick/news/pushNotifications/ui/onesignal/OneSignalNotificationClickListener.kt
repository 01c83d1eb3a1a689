/*
 * Handles taps on OneSignal notifications. The mapper first converts the raw notification into a
 * PushNotification. The click is then tracked together with the current tags from the tag
 * repository, and finally the navigator opens the notification's reference. If the mapper rejects
 * the notification, the tap is logged at debug level and nothing is tracked or opened.
 */
package ch.blick.news.pushNotifications.ui.onesignal

import android.content.Context
import androidx.annotation.VisibleForTesting
import ch.blick.news.pushNotifications.domain.contract.dependency.PushNotificationsTagRepository
import ch.blick.news.pushNotifications.domain.entity.PushNotification
import ch.blick.news.pushNotifications.ui.contract.dependency.PushNotificationsNavigator
import ch.blick.news.pushNotifications.ui.tracking.PushNotificationsUiTracker
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import timber.log.Timber

class OneSignalNotificationClickListener(
    private val context: Context,
    private val navigator: PushNotificationsNavigator,
    private val oneSignalNotificationMapper: OneSignalNotificationMapper,
    private val pushNotificationsTagRepository: PushNotificationsTagRepository,
    private val pushNotificationsUiTracker: PushNotificationsUiTracker,
) : INotificationClickListener {

    override fun onClick(event: INotificationClickEvent) {
        // A null result only comes from the mapper throwing its invalid-notification exception, so
        // a rejected tap stops here without tracking.
        val pushNotification = event.toPushNotification() ?: return
        // Tracking runs before navigation, so the click is already recorded if navigateTo throws.
        trackClick(pushNotification)
        openNotification(pushNotification)
    }

    @VisibleForTesting
    fun openNotification(pushNotification: PushNotification) {
        navigator.navigateTo(context, pushNotification.reference)
    }

    @VisibleForTesting
    fun trackClick(pushNotification: PushNotification) {
        pushNotificationsUiTracker.trackNotificationClick(pushNotificationsTagRepository.getTags(), pushNotification)
    }

    private fun INotificationClickEvent.toPushNotification(): PushNotification? {
        return try {
            oneSignalNotificationMapper.parseRawNotification(notification)
        } catch (exception: OneSignalNotificationMapper.InvalidRawNotificationException) {
            Timber.d(exception)
            null
        }
    }
}
