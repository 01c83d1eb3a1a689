/*
 * Contract for navigating from a context to a target given as a reference string.
 */
package ch.blick.news.pushNotifications.ui.contract.dependency

import android.content.Context

interface PushNotificationsNavigator {
    fun navigateTo(context: Context, reference: String)
}
