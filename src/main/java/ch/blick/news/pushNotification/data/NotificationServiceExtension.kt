/*
 * Push SDK extension that hands each received notification to the registered plug-ins in order,
 * stopping at the first plug-in whose handler returns true. @Keep stops code shrinking from
 * removing or renaming it.
 */
package ch.blick.news.pushNotification.data

import androidx.annotation.Keep

import notificationplugins.NotificationPlugInRegistry

import pushsdk.NotificationExtension
import pushsdk.NotificationReceivedEvent

@Keep
class NotificationServiceExtension : NotificationExtension {

	override fun onNotificationReceived(event: NotificationReceivedEvent) {
		// Stops at the first plug-in that handles the event
		NotificationPlugInRegistry.getPlugIns().any { plugIn ->
			plugIn.onNotificationReceived(event)
		}
	}
}
