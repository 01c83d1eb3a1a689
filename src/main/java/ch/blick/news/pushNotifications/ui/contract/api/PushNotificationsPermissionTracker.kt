/*
 * Contract for tracking push permission requests, with active tags, grant result, optional page
 * metadata and request method, plus push-enabled state.
 */
package ch.blick.news.pushNotifications.ui.contract.api

import ch.blick.news.news.domain.entity.page.Metadata

interface PushNotificationsPermissionTracker {

    enum class RequestPushPermissionMethod {
        IN_ARTICLE,
        NATIVE_PROMPT
    }

    fun trackPermissionRequest(
        activePushNotificationTags: Set<String>,
        isGranted: Boolean,
        metadata: Metadata?,
        method: RequestPushPermissionMethod
    )

    fun trackPushEnabled(isPushEnabled: Boolean)

}
