/*
 * Models a push message: body and reference text, an optional article ID and optional UTM tracking
 * values.
 */
package ch.blick.news.pushNotifications.domain.entity

data class PushNotification(
    val articleId: String?,
    val body: String,
    val reference: String,
    val tracking: Tracking?
) {
    data class Tracking(
        val utmCampaign: String?,
        val utmMedium: String?,
        val utmSource: String?
    )
}
