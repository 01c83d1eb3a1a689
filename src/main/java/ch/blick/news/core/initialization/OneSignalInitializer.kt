/*
 * Configures the OneSignal push SDK at startup from the app's Configuration. initialize() starts
 * the SDK with the configured app id, then applies the debug log level and location sharing, and
 * registers the injected click listener for notification taps.
 */
package ch.blick.news.core.initialization

import android.content.Context
import ch.blick.news.configuration.model.Configuration
import com.onesignal.OneSignal
import com.onesignal.notifications.INotificationClickListener
import timber.log.Timber

class OneSignalInitializer(
    private val configuration: Configuration,
    private val context: Context,
    private val oneSignalNotificationClickListener: INotificationClickListener,
) {
    fun initialize() {
        val oneSignal = configuration.oneSignal
        OneSignal.initWithContext(context, oneSignal.appId)
        OneSignal.Debug.logLevel = oneSignal.logCatLevel
        OneSignal.Location.isShared = oneSignal.locationShared
        OneSignal.Notifications.addClickListener(oneSignalNotificationClickListener)

        Timber.d("OneSignal initialized")
    }
}
